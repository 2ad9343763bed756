package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

/**
 *@ClassName: TagGroupDTO
 *@Description:分组列表数据
 */
data class TagGroupDTO(
    val id: Long,
    val groupType: Int,
    val selectMode: Int,
    val tagGroupName: String,
    val tags: List<TagDTO>,
    val visible: Int,
) : NoProguard
