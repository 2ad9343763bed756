/*
 * Outcome of a submission: a success flag and a numeric judge result.
 */
package com.renterio.study.module.live.question.dto

import com.renterio.android_framework.model.NoProguard

data class SubmitResultDTO(
    val result: Boolean,/*提交结果*/
    val judgeResult: Int/*答题结果*/
):NoProguard
