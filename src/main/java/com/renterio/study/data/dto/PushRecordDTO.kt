/*
 * Holds one pushed message record, pairing its payload with push and expiry times, read status and
 * type.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class PushRecordDTO(

    val id: Long,
    val expireTime: Long,
    val pushTime: Long,
    val msg: TransmissionContentDTO,
    val readStatus: Int,
    val type: Int

) : NoProguard
