package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard
import java.io.Serializable

/**
 * 互动直播的一些配置开关
 *
 * @param supportAppRequestMicro 客户端的按住说话或者连麦
 * @param supportSimpleAnswer 客户端的直播中答题
 * @param supportWebRequestMicro web端举手发言，连麦
 */
data class LivePluginSettingDTO(
    val supportAppRequestMicro: Int,
    val supportSimpleAnswer: Int,
    val supportWebRequestMicro: Int
): NoProguard,Serializable
