/*
 * Wraps a single non-null Long result for a video heartbeat.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class VideoHeartBeatDTO(
    val result: Long
) : NoProguard
