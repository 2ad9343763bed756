package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

/**
 * One page of red packet cards (the class was missing; written from its callers).
 */
data class RedPacketCardPaginationInfo(
    val list: List<RedPacketCardDTO>?
) : NoProguard
