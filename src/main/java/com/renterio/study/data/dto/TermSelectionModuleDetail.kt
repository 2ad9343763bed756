/*
 * Describes a module of term cards, with a mutable count of how many cards are shown expanded.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class TermSelectionModuleDetail(
    val id: Long,
    val gradeTagId: Long,
    val moduleName: String,
    val weight: Int,
    val platformList: List<Int>,
    val moduleTermCardDTOS: List<TermCardDTO>
) : NoProguard {
    /**
     * 默认展开数量
     */
    var unfoldCount = 3

    fun isUnfoldAll(): Boolean {
        // True when the count covers every card; for example, a count of 3 gives true for 3 cards
        // and false for 4.
        return unfoldCount >= moduleTermCardDTOS.size
    }
}
