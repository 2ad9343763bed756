/*
 * Immutable record of one coupon bound to an account, with status, values and times.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

/**
 * The two coupon value fields are Double, so arithmetic on them can pick up binary rounding error.
 */
data class CouponBindDTO(
    val accountId: Long,
    val couponBindTime: Long,
    val couponEndTime: Long,
    val couponId: Long,
    val couponStartTime: Long,
    val couponStatus: Int,
    val couponUseCondition: Double,
    val couponUseValue: Double,
    val couponUsedTime: Long,
    val gmtCreate: Long,
    val gmtModified: Long,
    val id: Long,
    val orderId: String,
    val version: Int
) : NoProguard
