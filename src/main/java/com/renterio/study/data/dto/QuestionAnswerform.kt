/*
 * Pairs a question id with an optional audio reply.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard
import com.google.gson.annotations.JsonAdapter

/**
 * Gson reads and writes reply through AudioReplyTypeAdapter instead of its default reflection.
 */
@Suppress("ConstructorParameterNaming")
data class QuestionAnswerform(

    /**
     * 问题id
     */
    val questionId: Long,

    /**
     * 音频回答
     */
    @JsonAdapter(AudioReplyTypeAdapter::class)
    var reply: AudioReply?

) : NoProguard
