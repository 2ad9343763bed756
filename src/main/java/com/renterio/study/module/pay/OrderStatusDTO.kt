/*
 * Wraps an order status code; success() is true only when status equals 1.
 */
package com.renterio.study.module.pay

import com.renterio.android_framework.model.NoProguard

data class OrderStatusDTO(val status: Int) : NoProguard {
    fun success(): Boolean {
        return status == 1
    }
}
