package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

/**
 * 问题
 */
data class QuestionQuestionDTO(
        val id: Long,
        val categoryId: Long,
        val type: Int,
        val content: String,
        val score: Double,
        val subQuestionDTOs: List<QuestionQuestionDTO>?,
        val questionAnswerform: QuestionAnswerform?
 ) : NoProguard
