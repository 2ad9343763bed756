/*
 * One score entry: points for a typed, described task, tied to a lesson unit, term and user.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class IntegralRecordVO(
    val id: Long,
    val lessonUnitId: Long,
    val recordTime: Long,
    val score: Int,
    val taskType: Int,
    val taskDesc: String,
    val termId: Long,
    val userId: Long
) : NoProguard
