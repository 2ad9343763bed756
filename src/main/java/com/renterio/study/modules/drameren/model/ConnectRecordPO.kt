/*
 * Holds a user id, a pen MAC address and a user-disconnect flag under a fixed primary key.
 */
package com.renterio.study.modules.drameren.model

import com.renterio.study.data.db.BasePO

data class ConnectRecordPO(
    var userId: String,
    var penMacAddress: String,
    var disConnectByUser: Boolean
): BasePO {
    override fun generatePrimaryKey() {}

    var primaryKey: String = "ConnectRecordPO"
}
