/*
 * Carries an Alipay app-pay trade response; every field, including total_amount, is a String.
 */
package com.renterio.study.module.pay

import com.renterio.android_framework.model.NoProguard

data class AlipayTradeAppPayResponse(val app_id: String, val auth_app_id: String, val charset: String, val code: String, val msg: String, val out_trade_no: String, val seller_id: String, val timestamp: String, val total_amount: String, val trade_no: String) :
    NoProguard
