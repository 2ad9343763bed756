/*
 * Immutable data carrier for one chat room's ids, names and integer flags.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

import java.io.Serializable

/**
 * Implements Serializable, so any field added here must itself be serializable.
 */
data class ChatRoomDTO(
    val appId: String,
    val creatorId: Long,
    val id: Long,
    val imRoomId: String,
    val name: String,
    val status: Int,
    val groupId: Long,
    val interactiveCmdImRoomId: String,
    val liveId: Long,
    val mute: Int,
    val termId: Long,
    val type: Int
) : NoProguard, Serializable
