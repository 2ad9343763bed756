/*
 * Tags a payload with an item type so a multi-item list adapter can pick each row's layout.
 */
package com.renterio.study.data.dto

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.renterio.android_framework.model.NoProguard

class DetailMultipleDTO(
    override val itemType: Int,
    var dto: Any?,
) : MultiItemEntity,
    NoProguard {

    companion object {
        const val VIDEO = 1
        const val AUDIO = 2
        const val TITLE = 3
    }

}
