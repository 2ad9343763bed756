/*
 * Like Introduction, except iconUrl is typed Any and may hold any non-null value.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class IntroductionDTO(
    val content: String,
    val iconUrl: Any,
    val title: String
) : NoProguard
