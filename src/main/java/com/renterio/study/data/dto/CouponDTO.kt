/*
 * Carries one coupon as an immutable value whose equality, hashing and copy cover all fourteen
 * constructor properties.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

/**
 * Times stay raw strings and status, type and condition stay integer codes, so callers must parse
 * or interpret them.
 */
data class CouponDTO(val accountId: Long,
                     val couponCommonTitle: String,
                     val couponEndTime: String,
                     val couponId: Long,
                     val couponStartTime: String,
                     val couponStatus: Int,
                     val couponTimeoutValue: Int,
                     val couponType: Int,
                     val couponUseCondition: Int,
                     val couponUseValue: Int,
                     val couponValidTimeType: Int,
                     val invalidType: Int,
                     val name: String,
                     val termId: Long): NoProguard
