/*
 * Holds one teacher record as read-only properties, with nested introduction entries in
 * introductionList, and has no behavior beyond what a Kotlin data class generates.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

/**
 * Equality, hashCode, toString and copy use every constructor property; the Any-typed fields
 * accept any non-null value, so callers must check their runtime type before use.
 */
data class TeacherDTO(
    val avatar: String,
    val briefIntroduction: String,
    val card: Int,
    val cardContent: Any,
    val classScreenshot: Any,
    val contract: String,
    val createTime: Long,
    val function: Int,
    val id: Int,
    val institutionId: Int,
    val introductionList: List<IntroductionDTO>,
    val motto: Any,
    val organizationId: Int,
    val personalPicture: String,
    val phoneNumber: String,
    val qrPicture: Any,
    val realName: String,
    val subjectType: Any,
    val tagList: List<String>,
    val teacherEvaluationDTOList: List<Any>,
    val teacherType: Int,
    val userId: Int,
    val username: String,
    val videoId: Any,
    val wechatName: Any
):NoProguard
