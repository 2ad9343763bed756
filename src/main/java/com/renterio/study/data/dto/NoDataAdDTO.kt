/*
 * Holds one ad: nullable id, content, content type and link, with online and offline times,
 * platforms, weight and type.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class NoDataAdDTO(
    val id: Long?,
    val adContent: String?,
    val adContentType: Int?,
    val linkUrl: String?,
    val onlineTime: Long,
    val offlineTime: Long,
    val platformList: List<Int>,
    val weight: Int,
    val type: Int
) : NoProguard
