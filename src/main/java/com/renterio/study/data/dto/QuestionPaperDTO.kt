/*
 * Describes a question paper's header: name, status, type, total score and tag ids, with text
 * fields and gradeTagIds nullable.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

/**
 * totalScore is Double here, while the answer form holds Float scores.
 */
data class QuestionPaperDTO(
    val description: String?,
    val gmtCreate: String?,
    val gmtModified: String?,
    val gradeTagIds: List<Long>?,
    val id: Long,
    val name: String?,
    val releaseTime: Long,
    val status: Int,
    val subBizType: Int,
    val subjectTagId: Int,
    val totalScore: Double,
    val type: Int
) : NoProguard
