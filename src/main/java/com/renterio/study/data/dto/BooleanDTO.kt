/*
 * Wraps a single Boolean under the field name result.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class BooleanDTO(val result: Boolean) : NoProguard
