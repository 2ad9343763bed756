/*
 * Holds one phrase's text and an integer id as a BasePO record.
 */
package com.renterio.study.module.live

import com.renterio.study.data.db.BasePO

data class CommonPhrasesValue(var content: String? = null) : BasePO {
    var id: Int = 0

    override fun generatePrimaryKey() {
        TODO("not implemented")
    }
}
