package com.renterio.study.module.pay

import com.renterio.android_framework.model.NoProguard

/**
 * 微信支付回调的结果
 */
data class WechatPayResult(
        val errCode: Int,
        val errStr: String?,
        val transaction: String?
) : NoProguard
