package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

/**
 * One page of the user's red packet cards, filtered by card status (the class was missing; written from its callers).
 */
data class RedPacketCardReqDTO(
    val pageIndex: Int,
    val pageSize: Int,
    val userId: Long,
    val cardStatusList: List<Int>
) : NoProguard
