/*
 * Carries one page image of a paper: its picture URL, page ids, index, size and mark content.
 */
package com.renterio.study.module.drameren.model

import com.renterio.android_framework.model.NoProguard

data class IntelligencePaperImageDTO(
    val bitValue: Int,
    val bookId: Int,
    val pageId: Int,
    val pageIndex: Int,
    val pageMarkContent: String,
    val pagePicUrl: String,
    val pageSize: Int,
    val sectionId: Int
) : NoProguard
