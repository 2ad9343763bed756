package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

/**
 * 透传内容
 */
data class TransmissionContentDTO(
    val text: String,
    val title: String,
    val bigImageUrl: String,
    val appLinkType: Int,
    val appLinkUrl: String
) : NoProguard
