package com.renterio.study.module.mycenter.coupon

import com.renterio.android_framework.model.NoProguard

/**
 * 优惠券悬浮结构
 */
data class CouponFloatModel(
    /**
     * 设置悬浮球是否显示 0 为隐藏 1为显示
     */
    var isPopups: Int? = 0,

    /**
     * 倒计时时间 (时间戳)
     */
    var time: Long? = 0L
) : NoProguard
