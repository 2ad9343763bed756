/*
 * Login result whose tokens and user info may be null; serializing it requires a serializable
 * userInfo.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard
import java.io.Serializable

data class HuaweiLoginDTO(
    val token: String?,
    val refreshToken: String?,
    val openId: String,
    val unionId: String,
    val userInfo: UserInfoDTO?
) : NoProguard, Serializable
