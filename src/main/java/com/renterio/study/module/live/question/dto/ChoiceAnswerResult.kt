/*
 * One answered choice, with its id, optional text and a Boolean correctness flag.
 */
package com.renterio.study.module.live.question.dto

import com.renterio.android_framework.model.NoProguard

data class ChoiceAnswerResult(
    val id: Long,
    val correct: Boolean,
    val content: String?
) : NoProguard
