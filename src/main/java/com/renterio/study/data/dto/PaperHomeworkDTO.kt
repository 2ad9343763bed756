/*
 * Carries homework papers in three groups (to submit, to resubmit and reports), each with a count
 * beside its list.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

/**
 * Each count is its own field, so nothing here keeps it equal to its list's size.
 */
@Suppress("ConstructorParameterNaming")
data class PaperHomeworkDTO(

    /**
     * 待提交试卷数
     */
    val needSubmitCount: Int,

    /**
     * 重新提交试卷数
     */
    val needResubmitCount: Int,

    /**
     * 作业报告数
     */
    val reportCount: Int,

    /**
     * 待提交试卷列表
     */
    val needSubmitPapers: List<PaperCardDTO>,

    /**
     * 重新提交试卷列表
     */
    val needResubmitPapers: List<PaperCardDTO>,

    /**
     * 作业报告列表
     */
    val reportPapers: List<PaperCardDTO>

) : NoProguard
