/*
 * Holds an order id, a term id and the start and end times of its code.
 */
package com.renterio.study.module.mycenter.model

import com.renterio.android_framework.model.NoProguard

data class CouponCourseDTO(
    val orderId: String,
    val termId: String,
    val codeStartTime: Long,
    val codeEndTime: Long
): NoProguard
