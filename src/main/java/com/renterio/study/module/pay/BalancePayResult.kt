/*
 * Holds an account balance record whose three balance fields are typed Any, so callers must cast
 * them.
 */
package com.renterio.study.module.pay

import com.renterio.android_framework.model.NoProguard

data class BalancePayResult(
    val accountId: Long,
    val availableBalance: Any,
    val gmtCreate: String,
    val gmtUpdate: String,
    val id: String,
    val lockedBalance: Any,
    val remainingBalance: Any
) : NoProguard
