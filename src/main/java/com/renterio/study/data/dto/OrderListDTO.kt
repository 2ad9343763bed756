/*
 * Carries a list of OrderDTO plus a totalCount, implementing both NoProguard and
 * java.io.Serializable.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard
import java.io.Serializable

data class OrderListDTO(
    val list: List<OrderDTO>,
    val totalCount: Int
): NoProguard, Serializable
