/*
 * Carries the fields of one study-progress report for a video; every field except the four ids has
 * a default.
 */
package com.edu.pijiang

import com.renterio.android_framework.model.NoProguard

data class StudyProgressEntity(
    val videoId: Long,
    val user_id: Long?,
    val sceneId: Long,
    val bizId: Long,
    val lastReportTime: Long = 0,
    val currentReportTime: Long = 0,
    val verify: String = "",
    val speedX: Float = 1.0f,
    val firstRecord: Int = 0,
    val reportTime: String = ""
) : NoProguard
