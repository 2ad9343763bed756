/*
 * Data for one custom live message: type codes, sender, optional receiver, the live ID and an
 * untyped body.
 */
package com.renterio.study.module.live.viewmodel

import com.renterio.android_framework.model.NoProguard

data class LiveCustomMsg(
    val msgType: Int, // 自定义消息:1
    val eventType: Int, // 0
    val fromAccount: String,                // 消息所属canvasId 所有人
    val toAccount: String?,
    val liveId: Long,
    val msgBody: Any

) :NoProguard
