package com.renterio.study.module.mycenter

import android.os.Bundle

import com.renterio.study.databinding.ActivityExampleBinding
import com.pijiang.edu.R

import app.core.study.base.BaseActivity
import app.mycenter.MyInfoViewModel

/**
 *更换手机号码
 **/
class ExchangePhoneActivity : BaseActivity<MyInfoViewModel, ActivityExampleBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Binding type is ActivityExampleBinding, so the layout and binding class names differ here.
     */
    override fun getLayoutId2(): Int = R.layout.activity_exchange_hone

    /**
     * Title shown by the base activity's toolbar.
     */
    override fun getTitleText(): String {
        return "更换手机号"
    }
}
