/*
 * Carries a user's account and profile fields; every field is a nullable string, so any of them
 * may be absent.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class TicUserInfo(
    val user_id: String?,
    val role: String?,
    val password: String?,
    val nickname: String?,
    val gender: String?,
    val avatar: String?,
    val e_mail: String?,
    val phone_no: String?
) : NoProguard
