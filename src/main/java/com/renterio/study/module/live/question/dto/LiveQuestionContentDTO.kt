/*
 * Full content of a live question: blank answers, choice options, judge answer, title and speech
 * evaluation settings, all non-null.
 */
package com.renterio.study.module.live.question.dto

import com.renterio.android_framework.model.NoProguard

data class LiveQuestionContentDTO(
    val blankAnswers: MutableList<String>,
    val choiceAnswers: MutableList<LiveChoiceOptionDTO>,
    val judgeAnswer: Int,
    val title: String,
    val evalInfo: LiveAudioQuestionEvalInfoDTO
) : NoProguard
