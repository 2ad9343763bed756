package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

/**
 *@ClassName: TagDTO
 *@Description: 分组标签列表数据
 */
data class TagDTO(
    val id: Long,
    val position: Int,
    val tagName: String,
    val groupType: Int,
) : NoProguard
