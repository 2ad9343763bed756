/*
 * Groups a term card with its lessons and a unit count.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class LearningdetailDTO(val lessonUnitCount: Int, val lessons: List<LessonDTO>, val term: MineTermCardDTO) : NoProguard
