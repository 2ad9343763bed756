package com.renterio.study.module.pay

import com.renterio.android_framework.model.NoProguard
import com.pijiang.edu.wxapi.WxPayAppInfo

/**
 * 各支付方式的支付信息DTO
 * @property wxPayAppResult WxPayAppInfo
 * @property aliPayResult String
 * @property wxPayNativeResult String
 * @property wxPayMwebOrderResult String
 * @property balancePayResult BalancePayResult
 */
data class ToPayInfoDTO(
        val aliPayResult: String,
        val balancePayResult: BalancePayResult,
        val wxPayAppResult: WxPayAppInfo,
        val wxPayMpOrderResult:String,
        val wxPayMwebOrderResult:String,
        val wxPayNativeResult:String,
        val huaWeiPayResult: HuaWeiPayOrderDTO
) : NoProguard
