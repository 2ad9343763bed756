/*
 * Holds one optional normal token as a BasePO keyed AppToken.
 */
package com.renterio.study.app

import com.renterio.study.data.db.BasePO

data class AppToken(
	var normalToken: String? = null
) : BasePO {
	var primaryKey: String = "AppToken"

	override fun generatePrimaryKey() {

	}
}
