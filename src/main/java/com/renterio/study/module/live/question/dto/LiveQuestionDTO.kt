/*
 * Immutable record of one live question: its content plus numeric type and status codes.
 */
package com.renterio.study.module.live.question.dto

import com.renterio.android_framework.model.NoProguard

data class LiveQuestionDTO(
    val id: Long,
    val liveId: Long,
    val liveQuestionContent: LiveQuestionContentDTO,
    val liveQuestionType: Int,/*题目类型*/
    val status: Int/*问题状态*/
) : NoProguard
