/*
 * Groups the home screen's banner ads, categories and courses; only the course list is non-null.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class HomeCategoryDTO(
    var advertisements: MutableList<HomeBannerDTO>?,//广告位信息列表
    var categories: MutableList<CategoryDTO>?,//首页分类列表
    val courses: MutableList<HomeCourseDetailDTO>, // 课程列表
) : NoProguard
