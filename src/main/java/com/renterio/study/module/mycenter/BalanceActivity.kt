/*
 * Shows the user's balance with pull-to-refresh only, above a rules text. BalanceObserver, bound
 * to this activity, observes the view model's balance LiveData, and loadBalance starts the first
 * fetch. The rules text gets a ServiceLinkSpan over one phrase when that phrase is found in it.
 */
package com.renterio.study.module.mycenter

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import com.renterio.study.databinding.ActivityBalanceBinding
import com.pijiang.edu.R
import app.base.BaseActivity
import app.mycenter.BalanceObserver
import app.mycenter.BalanceRefreshListener
import app.mycenter.BalanceViewModel
import app.mycenter.ServiceLinkSpan

class BalanceActivity: BaseActivity<BalanceViewModel, ActivityBalanceBinding>() {

    private val rulesText = "1，余额只能在星光学苑内购买课程和服务\n" +
            "2，余额不能退款、提现或转增\n" +
            "3，如有疑问，请邮件至客服邮箱support@mail.example。"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.refreshLayout.apply {
            setOnRefreshListener(BalanceRefreshListener(this@BalanceActivity))
            setEnableLoadMore(false)
            setEnableRefresh(true)
        }
        viewModel.balanceLiveData.observe(this, BalanceObserver(this@BalanceActivity))

        viewModel.loadBalance()

        val ss = SpannableStringBuilder(rulesText)
        // indexOf returns -1 when the phrase is absent, and the span is then skipped so the text
        // shows plain.
        val index = rulesText.indexOf("联系客服")
        if (index != -1) {
            ss.setSpan(
                ServiceLinkSpan(),
                index,
                index + "联系客服".length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // The transparent highlight hides the tap flash on the span, and LinkMovementMethod is
        // what lets the span receive clicks.
        binding.tvDescription.highlightColor = Color.TRANSPARENT
        binding.tvDescription.text = ss
        binding.tvDescription.movementMethod = LinkMovementMethod.getInstance()
    }

    override val layoutId = R.layout.activity_balance
    override fun getTitleText() = "余额"
}
