/*
 * Holds group, teacher and record-user ids plus optional settings for an interactive class; every
 * field may be null.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class LiveInteractiveClassInfoDTO(
    val settings: TicClassSettingsDTO?,
    val chat_group_id: String?,
    val cmd_group_id: String?,
    val teacher_id: String?,
    val record_user_id: String?,
    val record_user_sig: String?
) : NoProguard
