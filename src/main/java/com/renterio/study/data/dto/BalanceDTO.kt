/*
 * Pairs an account id with its available balance, held as a Double, and is Serializable.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard
import java.io.Serializable

data class BalanceDTO(val accountId: Long, val availableBalance: Double) : NoProguard,
    Serializable
