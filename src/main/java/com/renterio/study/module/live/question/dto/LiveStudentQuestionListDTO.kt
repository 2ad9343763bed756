/*
 * Groups one user's live questions with a correct rate, status and rank list; both lists hold
 * question-answer pairs.
 */
package com.renterio.study.module.live.question.dto

import com.renterio.android_framework.model.NoProguard

data class LiveStudentQuestionListDTO(
    val correctRate: Int,
    val questions: List<LiveStudentQuestionDTO>,
    val ranks: List<LiveStudentQuestionDTO>,
    val status: Int,
    val userId: Long,
    val userName: String
) : NoProguard
