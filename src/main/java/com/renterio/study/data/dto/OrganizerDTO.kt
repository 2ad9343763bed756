/*
 * Holds one organizer record with its course, student and teacher ceilings; because it is
 * Serializable, every field type must stay serializable.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard
import java.io.Serializable

data class OrganizerDTO(
    val adminIds: String,
    val courseCeiling: Int,
    val id: Long,
    val note: String,
    val organizerName: String,
    val organizerType: Int,
    val studentCeiling: Int,
    val teacherCeiling: Int,
    val validate: Int
) : NoProguard, Serializable
