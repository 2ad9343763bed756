/*
 * Holds one lesson with its units, owning term id, timestamps and ordering fields.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

/**
 * Every property is read-only except localPosition, which callers can reassign; position is a
 * String, not a number.
 */
data class LessonDTO(val gmtCreate: String,
                     val gmtModified: String,

                     val id: Long,
                     val lessonUnits: List<LessonUnitDTO>,
                     val name: String,
                     val position: String,
                     val publishTime: Long,
                     val termId: Long,
                     val validate: Int , var localPosition: Int) : NoProguard
