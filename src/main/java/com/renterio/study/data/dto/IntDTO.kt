/*
 * Wraps a single Int value in the result field.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class IntDTO(
    val result: Int
) : NoProguard
