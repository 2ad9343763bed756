/*
 * Immutable record of one teacher's profile; every field except tagList may be null.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

/**
 * Equality and copy() compare all eight fields.
 */
data class Teacher(
    val id: String?,
    val userId: String?,
    val userName: String?,
    val avatar: String?,
    val phoneNumber: String?,
    val personalPicture: String?,
    val function: Int?,
    val tagList: List<String>
)  : NoProguard
