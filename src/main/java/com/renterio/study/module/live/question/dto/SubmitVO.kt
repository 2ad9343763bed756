/*
 * Submission fields mirroring QuestionAnswerformDTO, minus its judge result, user and group ids.
 */
package com.renterio.study.module.live.question.dto

import com.renterio.android_framework.model.NoProguard

data class SubmitVO(val id: Long, val liveQuestionId: Long, val liveQuestionType: Int, val reply: List<SingleReplyDTO>, val submitTime: Long):NoProguard
