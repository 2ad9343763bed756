/*
 * Wraps a single non-null title string for a tip.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class TipDTO(
        val title: String
) : NoProguard
