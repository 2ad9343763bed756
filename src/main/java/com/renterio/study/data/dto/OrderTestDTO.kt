/*
 * Wraps a single orderId string and implements the NoProguard interface.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class OrderTestDTO(
    val orderId: String
) : NoProguard
