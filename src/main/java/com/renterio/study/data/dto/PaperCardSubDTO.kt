/*
 * Groups one unit's papers under its name, id and position; the name and the paper list may be
 * null.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class PaperCardSubDTO(
    val unitName: String?,//单位名称
    val unitId: Long,
    val position: Long,
    val papers: MutableList<PaperInfoDTO>?
) : NoProguard
