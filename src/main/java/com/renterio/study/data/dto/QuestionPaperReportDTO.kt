package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

/**
 * The result of an in-class test, shown by the live test's result dialog: the student's score out of the full
 * score, whether the student handed the test in, and the rank among the students who did.
 */
data class QuestionPaperReportDTO(
    val score: Int = 0,
    val fullScore: Int = 0,
    val submitted: Boolean = false,
    val rank: Int = 0,
    val userCount: Int = 0
) : NoProguard
