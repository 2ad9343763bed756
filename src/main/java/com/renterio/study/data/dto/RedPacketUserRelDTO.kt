package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

/**
 * What one grab of a red packet gave the user (the class was missing; written from its callers).
 */
data class RedPacketUserRelDTO(
    /** in cents */
    val amount: Long
) : NoProguard
