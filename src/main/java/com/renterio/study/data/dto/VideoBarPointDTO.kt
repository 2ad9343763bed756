/*
 * Describes one marked point within a video tied to a live session, and implements Serializable so
 * instances can be serialized whole.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard
import java.io.Serializable

/**
 * offsetStart is the only var, so it alone can change after construction; both offsets may be
 * null.
 */
data class VideoBarPointDTO(
    val id: Long,
    val liveId: Long,
    val content: String,
    val offsetEnd: Int?,
    var offsetStart: Int?,
    val status: Int,
    val tencentFileId: String,
    val videoId: Int,
    val gmtCreate: String,
    val gmtModified: String,
    val uuid: String
) : NoProguard, Serializable
