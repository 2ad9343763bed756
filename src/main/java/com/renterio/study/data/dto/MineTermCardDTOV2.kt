/*
 * Holds one course card record as plain values, with a few mutable fields (periodStatus,
 * lessonUnitDTO, chapterInfo, isPlay) that other code can set after construction.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

/**
 * Because periodStatus has a default but comes before required parameters, a call can leave it out
 * only if it passes the later arguments by name.
 */
data class MineTermCardDTOV2(
    val categoryId: Long,
    val categoryName: String,
    val collecting: Any,
    val courseAttribute: Int,
    val courseType: Long,
    val coverHorizontal: String,
    val coverVertical: String,
    val description: String,
    val detailPicture: String,
    val endTime: Long,
    val freeStatus: Long,
    val id: Long,
    val lastMediaLearnTime: Any,
    val learningInit: Long,
    val learningTotal: Any,
    val name: String,
    val organizationId: Long,
    val originalPrice: Double,
    val paperTextbook: Long,
    val parentCategoryId: Any,
    val period: Long,
    var periodStatus: Int = 1,

        val perpetual: Long,
    val presentPrice: Double,
    val publishTime: Long,
    val enrollTime: Long,
    val enrollEndTime: Long,
    val qrSaleAfter: String,
    val qrSalePre: String,
    val remindWx: String,
    val sortValue: Long,
    val status: Long,
    val studentType: Long,
    val tagList: String,
    val teacherIds: List<Long>,
    val teacherInfos: List<TeacherDTO>,

    val audioLearnStatus: Int,
    val videoLearnStatus: Int,
    val liveUnitStudyStatus: Int,
    var lessonUnitDTO: LessonUnitDTO?,
    var chapterInfo: ChapterInfoDTO? ,
):NoProguard{
    /**
     * Declared in the body rather than the constructor, so copy(), equals(), hashCode() and
     * toString() ignore it, and two cards that differ only in isPlay compare equal.
     */
    var isPlay = 0
}
