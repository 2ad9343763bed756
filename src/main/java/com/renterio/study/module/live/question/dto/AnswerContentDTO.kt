/*
 * Holds a question's answer content: title, choice results, nested answer lists and standard
 * answer; every field is nullable.
 */
package com.renterio.study.module.live.question.dto

import com.renterio.android_framework.model.NoProguard

data class AnswerContentDTO(
    val title: String?,
    var choicesAnswers: MutableList<ChoiceAnswerResult>?,
    var answerList: List<List<String>>?,
    var stdAnswer: String? = ""
) : NoProguard
