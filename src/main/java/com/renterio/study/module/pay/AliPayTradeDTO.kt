/*
 * Pairs an Alipay app-pay response with its signature and signature type.
 */
package com.renterio.study.module.pay

import com.renterio.android_framework.model.NoProguard

data class AliPayTradeDTO(val alipay_trade_app_pay_response: AlipayTradeAppPayResponse, val sign: String, val sign_type: String) :
    NoProguard
