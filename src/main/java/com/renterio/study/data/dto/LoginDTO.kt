/*
 * Carries two token strings, two login-error counts and a UserInfoDTO; only userInfo can be
 * reassigned after construction.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard
import java.io.Serializable

data class LoginDTO(
    val refreshToken: String,
    val token: String,
    val errorLoginNum: Int,
    val remainingErrorLoginNum: Int,
    var userInfo: UserInfoDTO
) : NoProguard, Serializable
