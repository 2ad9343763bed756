/*
 * Holds one audio item's fields plus a termId that must be set before it is read. Reading termId
 * while it is still zero throws IllegalArgumentException.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class AudioDTO(
    val id: Long,
    val name: String,
    val audioOriginalUrl: String,
    val duration: Int,
    val coverPicUrl: String,
    val creatorId: Long,
    val unitId: Long
) : NoProguard {

    /**
     * This is declared outside the constructor, so the data-class equals, hashCode, copy and
     * toString all ignore it.
     */
    private var _termId: Long = 0L

    /**
     * 使用前先设置
     */
    var termId: Long
        get() {
            if (_termId == 0L) {
                throw IllegalArgumentException("使用前先设置")
            }
            return _termId
        }
        set(value) {
            _termId = if (value == 0L) 0L else value
        }
}
