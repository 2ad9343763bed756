/*
 * Groups live cards into two lists: units still starting and units already ended.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class LiveRecentDTO(
    val startingUnits: List<LiveCardDTO>,
    val endedUnits: List<LiveCardDTO>
): NoProguard
