/*
 * Reply for joining an interactive class: role, error code and message, plus integer history_*
 * states; every field may be null.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class LiveInteractiveJoinClassInfoDTO(
	val role           :String?,
    val error_code     :Int?,
    val error_msg      :String?,
    val history_camera :Int?,
    val history_mic    :Int? ,
    val history_speaker:Int?,
    val history_silence:Int?,
    val history_hand_up  :Int?,
    val history_being_invited:Int?): NoProguard
