/*
 * Screen for changing the user's phone number; it contributes only its layout, title and
 * view-model and binding types, leaving all setup to BaseActivity.
 */
package com.renterio.study.module.mycenter

import android.os.Bundle

import com.renterio.study.databinding.ActivityExchangeHoneBinding
import com.pijiang.edu.R

import app.base.BaseActivity
import app.mycenter.MyInfoViewModel

/**
 *更换手机号码
 **/
class ExchangePhoneActivity : BaseActivity<MyInfoViewModel, ActivityExchangeHoneBinding>() {

    /**
     * Adds nothing beyond the base class setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The layout's binding is ActivityExchangeHoneBinding.
     */
    override val layoutId: Int = R.layout.activity_exchange_hone

    override fun getTitleText(): String {
        return "更换手机号"
    }
}
