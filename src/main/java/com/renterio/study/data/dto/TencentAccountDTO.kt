/*
 * Holds an account's identifier, owning user id and userSig together as one immutable value.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class TencentAccountDTO(
    val id: Long,
    val identifier: String,
    val userId: Long,
    val userSig: String
) : NoProguard
