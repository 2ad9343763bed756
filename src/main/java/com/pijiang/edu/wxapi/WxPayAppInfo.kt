package com.pijiang.edu.wxapi

import com.renterio.android_framework.model.NoProguard

/**
 * The WeChat app-pay order the server signs: the fields a WeChat PayReq is filled from.
 */
data class WxPayAppInfo(
    val appId: String,
    val partnerId: String,
    val prepayId: String,
    val packageValue: String,
    val nonceStr: String,
    val timeStamp: String,
    val sign: String
) : NoProguard
