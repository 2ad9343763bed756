/*
 * Describes one video file with its creator, size, duration and cover image. Serializing an
 * instance with a non-null videoPlayDTO needs that type to be Serializable too.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard
import java.io.Serializable

data class VideoDTO(
    val id: Long,
    val fileName: String?,
    val creatorId: Long,
    val size: Long?,
    val tencentFileId: String?,
    val status: Int,
    val origUrl: String?,
    val duration: Long,
    val videoImgUrl: String?,
    val appId: String?,
    val videoPlayDTO: VideoPlayDTO?,
    val unitId: Long
) : NoProguard, Serializable
