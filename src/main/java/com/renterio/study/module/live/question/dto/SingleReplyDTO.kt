/*
 * One reply within an answer: its text, judge result and type.
 */
package com.renterio.study.module.live.question.dto

import com.renterio.android_framework.model.NoProguard

/**
 * The four score fields default to 0.0 when they are not supplied.
 */
data class SingleReplyDTO(
    val singleReply: String,/*回复内容*/
    val singleBlankJudgeResult: Int,/*作答结果*/
    val type: Int,/*题目类型*/
    val replyScore: Double = 0.0,/*最终分数*/
    val pronAccuracy: Double = 0.0,/*准确度*/
    val pronFluency: Double = 0.0,/*流畅度*/
    val pronCompletion: Double = 0.0/*完整度*/
) : NoProguard
