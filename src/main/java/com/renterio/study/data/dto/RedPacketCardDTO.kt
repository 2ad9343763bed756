/*
 * Holds a red packet card's amount, status, name and start and end times as plain data.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class RedPacketCardDTO(
        val amount: Int,
        val cardStatus: Int,
        val id: Long,
        val name: String,
        val packetEndTime: Long,
        val packetStartTime: Long
) : NoProguard
