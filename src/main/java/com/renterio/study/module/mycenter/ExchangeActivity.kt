/*
 * Shows the course-redeem screen where a code is typed and submitted. Text changes in the code
 * field go to SubmitButtonTextWatcher, and taps on submit go to ExchangeClickListener, each given
 * this activity. The title bar's right slot shows an icon with empty text that triggers
 * ExchangeDescribeAction.
 */
package com.renterio.study.module.mycenter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.renterio.study.databinding.ActivityExchangeBinding
import com.pijiang.edu.R
import app.base.BaseActivity
import app.mycenter.CouponExchangeViewModel
import app.mycenter.ExchangeClickListener
import app.mycenter.ExchangeDescribeAction
import app.mycenter.SubmitButtonTextWatcher

class ExchangeActivity : BaseActivity<CouponExchangeViewModel, ActivityExchangeBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // titleBar may be null, and then no description icon is added.
        titleBar?.setRightText("", R.drawable.my_exchange_desc, ExchangeDescribeAction(this))

        binding.etCode.addTextChangedListener(SubmitButtonTextWatcher(this))
        binding.tvSubmit.setOnClickListener(ExchangeClickListener(this))
    }

    override val layoutId = R.layout.activity_exchange
    override fun getTitleText() = "课程兑换"

    companion object {
        // Opens the screen from its My-tab entry.
        fun startSelf(activity: Activity, route: String) {
            activity.startActivity(Intent(activity, ExchangeActivity::class.java))
        }
    }
}
