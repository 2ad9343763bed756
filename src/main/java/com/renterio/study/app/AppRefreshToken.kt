/*
 * Holds one optional refresh token as a BasePO whose primary key stays AppRefreshToken.
 */
package com.renterio.study.app

import com.renterio.study.data.db.BasePO

data class AppRefreshToken(
		var refreshToken: String? = null
) : BasePO {
	var primaryKey: String = "AppRefreshToken"

	override fun generatePrimaryKey() {

	}
}
