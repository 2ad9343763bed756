/*
 * Holds one selectable course module with its term cards as a Serializable value.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard
import java.io.Serializable

data class CourseSelectionDTO(
    val id: Long,
    val categoryId: Long,
    val moduleType: Int,
    val moduleName: String,
    val weight: Int,
    val platformList: MutableList<Int>,
    val termCards: MutableList<TermCardDTO>
) : NoProguard, Serializable
