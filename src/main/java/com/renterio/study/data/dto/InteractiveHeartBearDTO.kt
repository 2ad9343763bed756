/*
 * Heartbeat reply with report time, error code and message, and a duration.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class InteractiveHeartBearDTO(
    val currentReportTime: Long,
    val error_code: Int,
    val error_msg: String,
    val duration_time: Long
) : NoProguard
