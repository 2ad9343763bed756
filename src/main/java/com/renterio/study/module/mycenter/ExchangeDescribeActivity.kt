/*
 * Shows a fixed explanation screen whose behaviour comes entirely from BaseActivity; it only
 * supplies the layout, the title string and its view-model and binding types.
 */
package com.renterio.study.module.mycenter

import android.os.Bundle

import com.renterio.study.databinding.ActivityExchangeDescribeBindingImpl
import com.pijiang.edu.R

import app.base.BaseActivity
import app.mycenter.CouponExchangeViewModel

/**
 *@desc 课程劵使用说明
 **/
class ExchangeDescribeActivity : BaseActivity<CouponExchangeViewModel, ActivityExchangeDescribeBindingImpl>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override val layoutId: Int = R.layout.activity_exchange_describe

    override fun getTitleText(): String {
        return "课程劵使用说明"
    }

}
