/*
 * Flat, immutable record of a live bonus activity with only numeric, non-null fields.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class LiveBonusActivityDTO(val bonusId: Long,val bonusType: Int,val countDownSeconds: Long,val endTime: Long,val id: Long,val liveId: Long,val position: Int,val status: Int)  : NoProguard
