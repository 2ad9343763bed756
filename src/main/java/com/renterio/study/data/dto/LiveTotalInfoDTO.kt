/*
 * Bundles live info, the learning record, Tencent account data and a user type, exposing getters
 * computed on each read from the nested DTOs.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class LiveTotalInfoDTO(
    val liveInfoDTO: LiveInfoDTO,
    //学习记录
    val liveLearnRecordDTO: LiveLearnRecordDTO,
    //腾讯云直播需要的账号信息
    val tencentAccountDTO: TencentAccountDTO,
    //用户身份 0：注册用户 1：非注册用户 2：助教
    val userType: Int,

) : NoProguard {
    val avRoomId: Long get() = liveInfoDTO.avRoomId

    /**
     * Null when liveChannelDTO is null, otherwise its HTTP pull URL.
     */
    val normalLivePullUrl: String? get() = liveInfoDTO.liveChannelDTO?.httpPullUrl

    //老师的id
    fun getTeacherTencentUserId() = liveInfoDTO.presenterIdentifier


    val userSig get() = tencentAccountDTO.userSig
    val sDkAppId get() = liveInfoDTO.chatRoomDTO.appId

    val tencentAppId get() = tencentAccountDTO.id
    val tencentUserId get() = tencentAccountDTO.userId

    val imRoomId get() = liveInfoDTO.chatRoomDTO.imRoomId

    val groupId get() = liveInfoDTO.chatRoomDTO.groupId

    val liveStatus :Int? get() = liveInfoDTO.liveStatus

    fun isUserEnrolled() = userType == 0


    /**
     * True for user types 1 or 2, or any live whose liveType is not 2; a type-0 user in an
     * interactive live gets false.
     */
    val isForbidInteract get() = userType == 2 || userType == 1 || !isInteractLive

    /**
     * 互动直播
     */
    val isInteractLive get() = liveInfoDTO.liveType == 2

    /**
     * 普通直播
     */
    val isNormalLive get() = liveInfoDTO.liveType == 1
}
