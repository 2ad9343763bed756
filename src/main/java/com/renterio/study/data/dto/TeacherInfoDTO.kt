/*
 * Holds a teacher's profile as an immutable value, from identity and contact fields to tags,
 * introductions and an optional video.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard
import java.io.Serializable

/**
 * Only video has a default, so callers may omit it and it can be null.
 */
data class TeacherInfoDTO(
    val id: Long,
    val userId: Long,
    val username: String,
    val avatar: String,
    val phoneNumber: String,
    val personalPicture: String,
    val function: Int,
    val mediaId: Long,
    val tagList: List<String>,
    val introductionList: List<Introduction>,
    val studentToTeacherStatus: Int,
    val courseCount: String,
    val briefIntroduction: String,
    val video: VideoDTO? = null,
) : NoProguard, Serializable
