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
    fun getAvRoomId(): Long = liveInfoDTO.avRoomId

    /**
     * Returns null when the live has no channel.
     */
    fun getNormalLivePullUrl(): String? = liveInfoDTO.liveChannelDTO?.httpPullUrl

    //老师的id
    fun getTeacherTencentUserId() = liveInfoDTO.presenterIdentifier


    fun getUserSig() = tencentAccountDTO.userSig
    /**
     * The SDK app id comes from the chat room, while getTencentAppId reads the Tencent account id.
     */
    fun getSDkAppId() = liveInfoDTO.chatRoomDTO.appId

    fun getTencentAppId() = tencentAccountDTO.id
    fun getTencentUserId() = tencentAccountDTO.userId

    fun getImRoomId() = liveInfoDTO.chatRoomDTO.imRoomId

    fun getGroupId() = liveInfoDTO.chatRoomDTO.groupId

    fun getLiveStatus() :Int? = liveInfoDTO.liveStatus

    /**
     * Only userType 0 counts as enrolled; unregistered users and assistants both return false.
     */
    fun isUserEnrolled() = userType == 0


    /**
     * Only enrolled users (userType 0) in an interactive live may interact; types 1 and 2 never
     * may, whatever the live type.
     */
    fun isForbidInteract() = userType == 2 || userType == 1 || !isInteractLive()

    /**
     * 互动直播
     */
    fun isInteractLive() = liveInfoDTO.liveType == 2

    /**
     * 普通直播
     */
    fun isNormalLive() = liveInfoDTO.liveType == 1
}
