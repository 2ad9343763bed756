package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard
import java.io.Serializable

/**
 *
 * - id: Long 直播房间id
 *
 * - status: Int 直播状态
 * - avRoomId: Long 群id
 * - tencentStreamId: String 直播流标识
 * - hlsPullUrl: String hls流地址
 * - httpPullUrl: String http流地址
 * - rtmpPullUrl: String rtmp流地址
 * - pushUrl: String 推流地址
 *
 * */

 data class LiveChannelDTO(
        val avRoomId: Long,
        val hlsPullUrl: String,
        val httpPullUrl: String,
        val id: Long,
        val pushUrl: String,
        val rtmpPullUrl: String,
        val status: Int,
        val tencentStreamId: String
) : NoProguard ,Serializable
