package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

//课中测试的问卷信息
data class LiveInClassTestQuizVO(
    val paperName: String? = "",
    val id: Long = 0L,
    val quizType: Int = 0,
    //问卷问题id列表
    val liveQuestionIds: List<Long>? = null,
    val paperId: Long = 0L,
    val termId: Long = 0L,
    val quizStatus: Int = 3,
    val quizPublishTime: Long = 0L,
    val quizEndTime: Long = 0L,
) : NoProguard
