/*
 * A BasePO record pairing key_word with set_value for an account, defaulting to non_account.
 */
package com.renterio.study.app

import com.renterio.study.data.db.BasePO

class AppKeyValue : BasePO {
	var key_word: String = "key_word"
	var set_value: String = "value"

	var account: String = "non_account"

	override fun generatePrimaryKey() {

	}

}
