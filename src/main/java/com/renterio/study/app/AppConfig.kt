/*
 * Holds the novice-shown flag as a BasePO with the fixed primary key AppConfig.
 */
package com.renterio.study.app

import com.renterio.study.data.db.BasePO

data class AppConfig(
		var hasShowNovice: Boolean = false
) : BasePO {

	var primaryKey: String = "AppConfig"

	override fun generatePrimaryKey() {

	}
}
