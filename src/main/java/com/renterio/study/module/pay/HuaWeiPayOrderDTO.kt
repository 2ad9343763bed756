/*
 * Describes an order for payment: id, Long amount, price type and product.
 */
package com.renterio.study.module.pay

import com.renterio.android_framework.model.NoProguard

data class HuaWeiPayOrderDTO(
    val orderId: String,
    val amount: Long,
    val priceType: Int,
    val productId: String,
    val productName: String
): NoProguard
