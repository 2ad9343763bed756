/*
 * Carries one live course's id, name, type, cover picture, publish and end times, and teacher
 * names.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class MyLiveCourseDTO(
    val courseType: String,
    val coverPic: String,
    val endTime: Long,
    val id: Int,
    val name: String,
    val publishTime: Long,
    val teacherNames: List<String>
) : NoProguard
