/*
 * One user's learning record for a live: cup count, first and last visit times, and progress.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class LiveLearnRecordDTO(
    val cupCount: Int,
    val firstVisitTime: Long,
    val id: Int,
    val lastVisitTime: Long,
    val liveId: Int,
    val progress: Int,
    val userId: Int,
): NoProguard
