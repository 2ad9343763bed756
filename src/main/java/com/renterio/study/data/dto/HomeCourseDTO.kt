package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

/**
 * @description：课程实体
 */
data class HomeCourseDTO(
    val course: HomeCourseDetailDTO,
    val courseId: Long,
    val courseModuleId: Long,
    val courseName: String,
    var sort: Int,
    var id: Int,
    val effective: Int
) : NoProguard
