/*
 * Holds one member's submitted answer form for a paper within a term: submission time and way,
 * judging, objective and subjective scores, appeal, read state, teacher comment and correction
 * reply.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

/**
 * Only gmtCreate is declared nullable; every other field, including teacherComment and
 * correctionReply, is typed non-null.
 */
data class QuestionPaperAnswerformDTO(
    val id: Long,
    val gmtCreate: String?,
    val gmtModified: String,
    val termId: Long,
    val paperId: Long,
    val memberId: Long,
    val submitTime: Long,
    val submitWay: Int,
    val effectSatus: Int,
    val judgePeopleId: Long,
    val systemJudgeStatus: Int,
    val humanJudgeTime: Long,
    val userTotalScore: Float,
    val userObjectScore: Float,
    val userSubjectScore: Float,
    val submitAfterDeadline: Int,
    val scorePublished: Int,
    val reply: Int,
    val appealStatus: Int,      //申诉状态
    val appealTime: Long,       //申诉申请时间
    val validate: Int,
    val alreadyRead: Int,       //已阅
    val teacherComment: String,
    val correctionStatus: Int,
    val correctionReply: String    //修订回复

) : NoProguard
