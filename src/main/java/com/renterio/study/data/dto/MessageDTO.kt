/*
 * Holds a Long time and a message count alongside a list of PushRecordDTO entries.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class MessageDTO(
    val currentTime: Long,
    val messageCount: Int,
    val messageList: List<PushRecordDTO>
) : NoProguard
