/*
 * Immutable value holder with nullable id and name, two required Long prices, and a teacher list.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class LiveEndAdDTO(
    val id: Long?,
    val name: String?,
    val price: Long,
    val originalPrice: Long,
    //教师列表
    val teachers: List<Teacher>,
    ) : NoProguard
