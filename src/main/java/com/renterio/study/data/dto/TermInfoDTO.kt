/*
 * Holds one term's data as read-only fields: its id, owning course, lecturers and assistants,
 * prices, enrollment and teaching time windows, and status and type codes.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

/**
 * Every property is non-null with no default, so each must be passed when constructing; equality
 * and copy cover all of them.
 */
data class TermInfoDTO(
    val assistants: List<TeacherInfoDTO>,
    val courseId: Long,
    /**
     * 结课时间
     */
    val endTime: Long,
    val enrollEndTime: Long,
    val enrollEndTimeType: Int,
    val enrollStartTime: Long,
    val gmtCreate: String,
    val gmtModified: String,
    /**
     * termId
     */
    val id: Long,
    val lastContentDeleteTime: Long,
    val lecturers: List<TeacherInfoDTO>,
    val maxUserNum: Int,
    val name: String,
    val originalPrice: Double,
    val paperTextbook: Int,
    val phoneDetail: String,
    val position: Int,
    val price: Double,
    val publishStatus: Int,
    val searchStatus: Int,
    /**
     * 开课时间
     */
    val startTime: Long,
    val tagList: List<String>,

    val termSign: String,
    val termType: Int,
    val validate: Int,
    val webDetail: String,
) : NoProguard
