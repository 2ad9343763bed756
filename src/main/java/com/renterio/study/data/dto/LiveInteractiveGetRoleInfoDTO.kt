/*
 * Pairs an optional user info object with a nullable error code and message.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class LiveInteractiveGetRoleInfoDTO(
    val user_info: TicUserInfo?,
    val error_code: Int?,
    val error_msg: String?,
) : NoProguard
