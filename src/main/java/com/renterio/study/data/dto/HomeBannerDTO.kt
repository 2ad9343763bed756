package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

/**
 * Nearly every field is nullable, so readers must handle null; onlineTime, offlineTime, weight,
 * type and valid are always present.
 */
data class HomeBannerDTO(
    val id: Long?,
    val adContent: String?, //广告位内容
    val adName: String?, //广告位名称
    val adContentType: Int?, //广告位内容规格类型
    val pictureUrl: String?, //广告位图片URL地址
    val linkUrl: String?, //链接类型的广告跳转URL
    val linkTermId: Int?, //跳转到的专题
    val onlineTime: Long, //上线时间
    val offlineTime: Long, //下线时间
    val weight: Int, //优先级权重

    val type: Int, //终端分类
    val valid: Int, //有效位
) : NoProguard
