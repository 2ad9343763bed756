/*
 * Wraps a single Long result in an immutable data class.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class LongDTO(val result: Long) : NoProguard
