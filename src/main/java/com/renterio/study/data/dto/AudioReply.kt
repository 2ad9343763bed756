/*
 * Holds a reply string with four Double scores, each defaulting to 0.0 when omitted in Kotlin.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class AudioReply(
    val reply: String,
    val replyScore: Double = 0.0,
    val pronAccuracy: Double = 0.0,
    val pronFluency: Double = 0.0,
    val pronCompletion: Double = 0.0
) : NoProguard
