/*
 * Pairs a row kind, taken from the constants below, with a spanSize and an untyped dto payload.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard
import com.chad.library.adapter.base.entity.MultiItemEntity

class HomeMultipleDTO @JvmOverloads constructor(itemType: Int, var spanSize: Int, var dto: Any? = null) : MultiItemEntity, NoProguard {

    override val itemType = itemType

    companion object {
        const val BANNER = 1
        const val NAV = 2
        const val TITLE = 3
        const val RECYCLERVIEW = 4
        const val COURSE_TOP = 5
        const val COURSE_HALF = 6
        const val COURSE_NORMAL = 7
        const val ITEM_BOTTOM = 8
        const val ITEM_LIVE = 9
        /**
         * HALF_SIZE is half of FULL_SIZE: 2 versus 4.
         */
        const val HALF_SIZE = 2
        const val FULL_SIZE = 4
    }

}
