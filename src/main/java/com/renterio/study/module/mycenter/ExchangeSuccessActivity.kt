/*
 * Confirmation screen shown after an exchange. It needs a termId extra and hands its see-course
 * button to ExchangeSuccessClickListener, while the companion opens a web result page keyed by
 * order id instead.
 */
package com.renterio.study.module.mycenter

import android.content.Context
import android.os.Bundle

import com.renterio.study.databinding.ActivityExchangeSuccessBinding
import com.pijiang.edu.R

import app.base.BaseActivity
import app.mycenter.CouponExchangeViewModel
import app.mycenter.ExchangeSuccessClickListener
import app.webview.share.H5Navigator

class ExchangeSuccessActivity : BaseActivity<CouponExchangeViewModel, ActivityExchangeSuccessBinding>() {
    lateinit var termId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, so the emptiness check below covers both absent
        // and empty values.
        termId = intent.getStringExtra("termId") ?: ""

        if (termId.isEmpty()) {
            finish()
            return
        } else
            binding.tvSeeCourse.setOnClickListener(ExchangeSuccessClickListener(this))
    }

    override val layoutId: Int = R.layout.activity_exchange_success

    override fun getTitleText(): String {
        return "预约确认"
    }

    companion object {
        /**
         *@desc navigate to exchange result page
         **/
        @JvmStatic
        fun navigateToResult(context: Context, termId: String, orderId: String) {
            // orderId fills the single %s placeholder of the path template passed to
            // H5Navigator.open.
            H5Navigator.open(context, "/order/result?out_trade_no=%s&type=exchange",
                    orderId)
        }

    }

}
