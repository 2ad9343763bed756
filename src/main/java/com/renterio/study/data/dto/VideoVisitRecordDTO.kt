/*
 * Immutable record tying a user id and video id to a status code and learn-time values.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class VideoVisitRecordDTO(
    val id: Long,
    val sceneId: Long,
    val status: Int,
    val userId: Long,
    val videoId: Long,
    val currentLearnTime: Long,
    val maxLearnTime: Long,
    val finishTime: Long
): NoProguard
