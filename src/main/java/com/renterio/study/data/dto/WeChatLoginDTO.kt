package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard
import java.io.Serializable

/**
 * 微信登录信息
 *
 * 这个类表示微信登录的信息。它可以被序列化。
 *
 * @property openid 微信用户的openid
 * @property setPassword 标识是否已设置密码
 * @property userInfo 用户信息
 */
data class WeChatLoginDTO(
    val accountName: String?,
    val id: Long,
    val openid: String,
    var code: String?,
    val refreshToken: String,
    val token: String,
    val setPassword: Boolean,
    val gradeState: Boolean,
    var userInfo: UserInfoDTO
) : NoProguard, Serializable
