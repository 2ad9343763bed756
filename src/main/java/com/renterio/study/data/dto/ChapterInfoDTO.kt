/*
 * Describes a chapter by course, id, position and publish time; lessonUnits is typed Any.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class ChapterInfoDTO(val courseId: Int, val id: Int, val lessonUnits: Any, val name: String,
                          val position: Int, val publishTime: Long) : NoProguard
