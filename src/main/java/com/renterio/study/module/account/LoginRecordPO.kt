/*
 * Stores an account with its login time; every instance's primaryKey is the class's simple name.
 */
package com.renterio.study.module.account

import com.renterio.study.data.db.BasePO

data class LoginRecordPO(
    var account: String,
    /** 登录时间 */
    var time: Long,
) : BasePO {

    var primaryKey: String = LoginRecordPO::class.java.simpleName

    override fun generatePrimaryKey() {
    }
}
