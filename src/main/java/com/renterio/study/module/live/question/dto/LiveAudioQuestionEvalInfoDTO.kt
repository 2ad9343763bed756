/*
 * Settings for scoring a spoken answer: reference text, mode, difficulty, score coefficient and
 * server type.
 */
package com.renterio.study.module.live.question.dto

import com.renterio.android_framework.model.NoProguard

data class LiveAudioQuestionEvalInfoDTO(
    val refText: String,
    val evalMode: Int,
    val difficulty: String,
    val scoreCoeff: Double,
    val serverType: Int
) : NoProguard
