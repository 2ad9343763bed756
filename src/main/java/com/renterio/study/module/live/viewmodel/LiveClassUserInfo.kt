package com.renterio.study.module.live.viewmodel

import com.renterio.android_framework.model.NoProguard

data class LiveClassUserInfo(
    val identifier: String,// uid createUid classUid, 消息的canvasId
    val userName: String,
    val avatar: String,
    val microStatus: Int, // 是否连麦,0: 不允许,1:允许
    val online: Int  // 0:下线 1:上线
) : NoProguard
