/*
 * Immutable holder for one pause ad; as a data class, it compares by value.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class VideoPauseAdDTO(
    val order: Long,
    val link: String,
    val appPictureUrl: String,
    val startTime: String,
    val endTime: Long
): NoProguard
