/*
 * Immutable data holder wrapping a single required Long result value.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class LiveHeartBeatDTO(
    val result: Long
) : NoProguard
