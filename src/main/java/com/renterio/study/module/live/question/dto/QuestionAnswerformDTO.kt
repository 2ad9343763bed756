/*
 * Answer record for one live question; id and judgeResult are mutable, and the other fields are
 * fixed once built.
 */
package com.renterio.study.module.live.question.dto

import com.renterio.android_framework.model.NoProguard

data class QuestionAnswerformDTO(
    var id: Long,
    var judgeResult: Int,
    val liveQuestionId: Long,
    val liveQuestionType: Int,
    val reply: List<SingleReplyDTO>,
    val submitTime: Long,
    val userId: Long,
    val groupId: Long
) : NoProguard
