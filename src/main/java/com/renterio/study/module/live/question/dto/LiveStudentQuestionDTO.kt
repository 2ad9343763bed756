/*
 * Pairs a live question with a nullable, reassignable answer form.
 */
package com.renterio.study.module.live.question.dto

import com.renterio.android_framework.model.NoProguard

data class LiveStudentQuestionDTO(
    val question: LiveQuestionDTO,
    var questionAnswerform: QuestionAnswerformDTO?
) : NoProguard
