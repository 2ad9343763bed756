/*
 * Carries only an error code and message, and either may be null.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class LiveInteractBaseInfoDTO(
    val error_code: Int?,
    val error_msg: String?
) : NoProguard
