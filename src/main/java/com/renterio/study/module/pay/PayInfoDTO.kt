package com.renterio.study.module.pay

import com.renterio.android_framework.model.NoProguard

/**
 * 支付信息
 * @property orderId String
 * @property orderAmount String
 * @property balance String
 * @property extraAmount String
 * @property termId String
 * @property auditStatus Int
 * @property orderExpirationAt Long
 */
data class PayInfoDTO(val auditStatus: Int, val balance: String, val extraAmount: String, val orderAmount: String, val orderExpirationAt: Long, val orderId: String, val termId: String) : NoProguard
