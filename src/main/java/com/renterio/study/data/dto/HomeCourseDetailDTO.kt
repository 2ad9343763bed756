/*
 * Holds one course's descriptive, pricing and timing fields plus its TeacherDTO list;
 * HomeCourseDTO nests it as its course property.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

/**
 * Every property is a non-null val, so equals, hashCode and copy cover all 25 fields; both prices
 * are Double.
 */
data class HomeCourseDetailDTO(
    val categoryId: Long,
    val courseAttribute: Int,
    val courseType: Int,
    val coverHorizontal: String,
    val coverVertical: String,
    val description: String,
    val detailPicture: String,
    val freeStatus: Int,
    val id: Long,
    val learningInit: Int,
    val learningTotal: Int,
    val name: String,
    val organizationId: Int,
    val originalPrice: Double,
    val paperTextbook: Int,
    val period: Long,
    val perpetual: Int,
    val presentPrice: Double,
    val qrSalePre: String,
    val remindWx: String,
    val sortValue: Int,
    val tagList: String,
    val publishTime: Long,
    val endTime: Long,
    val teacherInfos: List<TeacherDTO>
) : NoProguard
