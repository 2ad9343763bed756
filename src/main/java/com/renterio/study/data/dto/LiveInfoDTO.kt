/*
 * Holds one live session's data as an immutable value: start and finish times, ids, status codes,
 * and nested DTOs for the chat room, channel, plugin settings, recording and term.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

import java.io.Serializable

/**
 * Each nested DTO must also be serializable, or Java serialization of an instance fails; only
 * liveChannelDTO and liveStatus accept null.
 */
data class LiveInfoDTO(
    val accurateFinishedTime: Long,
    val accurateStartTime: Long,
    val chatRoomDTO: ChatRoomDTO,
    val creatorId: Long,
    val id: Long,
    val needRecord: Int,
    val presenterIdentifier: String,
    val liveChannelDTO: LiveChannelDTO?,
    val liveChannelId: Long,
    val avRoomId: Long,
    val liveCoverUrl: String,
    val liveFinishedTime: Long,
    val livePluginSettingDTO: LivePluginSettingDTO,
    val liveRecordVideo: VideoDTO,
    val liveStartTime: Long,
    val liveStatus: Int?,
    val liveType: Int,
    val name: String,
    val presenterId: Long,
    val publishStatus: Int,
    val recordVideoId: Long,
    val termId: Long,
    val termInfo: TermInfoDTO,
    val preview: Int
) : NoProguard, Serializable
