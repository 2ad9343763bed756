/*
 * One live choice option; here correctness is an Int rather than a Boolean.
 */
package com.renterio.study.module.live.question.dto

import com.renterio.android_framework.model.NoProguard

data class LiveChoiceOptionDTO(
    val content: String,
    val correct: Int,
    val option: String
) : NoProguard
