/*
 * Groups a named module of home courses, with integer id, type, sort and effective fields.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class CourseModuleDTO(
    val courseModuleRelODtos: List<HomeCourseDTO>,
    val effective: Int,
    val id: Int,
    val moduleType: Int,
    val name: String,
    val sort: Int
):NoProguard
