package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

/**
 * 试卷卡片项
 */
data class PaperCardDTO(
    val termName: String?,
    val termId: Long,
    val userType: Int,
    val startTime: Long,
    val endTime: Long,
    val status: Int,
    val paperCardsAggUnits: List<PaperCardSubDTO>?,
    val cardLabel: String?
) : NoProguard
