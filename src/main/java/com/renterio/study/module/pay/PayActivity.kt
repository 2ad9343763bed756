/*
 * Runs the checkout screen for one order. onCreate reads orderId from the intent, wires the pay
 * button and the two payment-method rows to PayClickListener, makes the agreement text a clickable
 * link, observes payment info, countdown and WeChat results, starts loading payment info and
 * requests phone-state and storage permissions. Alipay results reach handler as message 2; status
 * "9000" leads to verifyTradeNo, which launches an order-status check. Message 3 opens the order
 * result page and finishes. onDestroy clears the shared WeChat result and any pending handler
 * messages.
 */
package com.renterio.study.module.pay

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.res.AppUtils
import app.dialog.AlertDialogBuilder
import app.dialog.InformDialog
import app.base.BaseActivity
import app.pay.BoolCallbackAdapter
import app.pay.CheckOrderStatusCoroutine
import app.pay.ContractClickSpan
import app.pay.PayCountdownObserver
import app.pay.PayErrorHandler
import app.pay.PayInfoLoadCoroutine
import app.pay.PayInfoObserver
import app.pay.PayResultCallback
import app.pay.PayViewModel
import app.pay.WechatResultHolder
import app.pay.WechatResultObserver
import app.webview.share.H5Navigator
import com.renterio.study.databinding.ActivityPayBinding
import com.google.gson.Gson
import com.pijiang.edu.R
import unnamed.PayClickListener

/**
 * 支付的activity
 */
class PayActivity : BaseActivity<PayViewModel, ActivityPayBinding>() {

    /**
     * Set in onCreate, with an empty string when the "orderId" extra is absent; verifyTradeNo and
     * message 3 read it, so neither may run before onCreate.
     */
    lateinit var orderId: String

    /**
     * Only onBackPressed reads this: while false, back shows a confirmation dialog; once true,
     * back finishes at once.
     */
    var paid = false
    @JvmField var payMethod = "ALIPAY"

    /**
     * onRequestPermissionsResult ignores any result whose request code differs from this one.
     */
    val permissionRequestCode = 1002


    override fun onBackPressed() {

        if (!paid) {
            // 未支付弹框提示
            val dialog = AlertDialogBuilder(null)
            dialog.message = "确认要取消支付吗?"
            dialog.cancelText = "再想想"
            dialog.cancelListener = null
            dialog.cancelColor = 0
            dialog.confirmText = "稍后再付"
            dialog.confirmListener = {
                finish()
                true
            }
            dialog.confirmTextColor = 0
            dialog.show(this.supportFragmentManager, "pay")
        } else {
            finish()
        }
    }
    override fun getLayoutId2(): Int = R.layout.activity_pay

    override fun getTitleText(): String = "支付"

    @SuppressLint("HandlerLeak")
    @JvmField val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // 支付宝支付结果
                2 -> {
                    // Expects msg.obj to be a Map of String to String.
                    val payResult = AliPayResult(msg.obj as Map<String, String>)
                    val resultStatus = payResult.resultStatus
                    // The result JSON is parsed before the status is checked, but trade_no is read
                    // only on success.
                    val aliPayTradeDTO = Gson().fromJson(payResult.getResult(), AliPayTradeDTO::class.java)
                    // For example, "9000" triggers verification, "6001" does nothing, and any
                    // other status such as "4000" shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功验证订单
                        verifyTradeNo(
                            this@PayActivity,
                            aliPayTradeDTO.alipay_trade_app_pay_response.trade_no
                        )
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        //取消支付请求
                    } else {
                        AppUtils.showToast(R.drawable.toast_warnning, "支付失败")
                    }
                }
                // 订单支付成功
                3 -> {
                    AppUtils.showToast(R.drawable.toast_success, "支付成功")
                    // orderId fills the %s placeholder in the result page path.
                    H5Navigator.open(this@PayActivity, "/order/result?out_trade_no=%s", orderId)
                    finish()
                }
            }
        }
    }

    companion object {
        /**
         * One PayResultCallback is passed to the coroutine directly and also, wrapped in
         * BoolCallbackAdapter, as the launch's second argument.
         */
        fun verifyTradeNo(activity: PayActivity, tradeNo: String?) {
            val callback = PayResultCallback(activity)
            activity.viewModel.launch(
                CheckOrderStatusCoroutine(
                    activity.orderId, tradeNo, callback
                ), BoolCallbackAdapter(callback)
            )
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orderId = intent.getStringExtra("orderId") ?: ""
        // Matches the checkbox defaults below, with Alipay checked and WeChat unchecked.
        payMethod = "ALIPAY"
        binding.btPay.setOnClickListener(PayClickListener(0, binding, this))
        binding.cbAlipay.isChecked = true
        binding.cbWechat.isChecked = false
        binding.llAlipayItem.setOnClickListener(PayClickListener(1, binding, this))
        binding.llWechatItem.setOnClickListener(PayClickListener(2, binding, this))
        var style = SpannableString("支付代表同意 《星辰学堂用户付费协议》")
        // If the title is not found, the span is skipped and the text stays plain.
        val start = style.indexOf("《星辰学堂用户付费协议》")
        if (start != -1) {
            style.setSpan(ContractClickSpan(this), start, "《星辰学堂用户付费协议》".length + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvProtocol.text = style
        // Without LinkMovementMethod, the ContractClickSpan would not receive taps.
        binding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        viewModel.payInfo.observe(this, PayInfoObserver(this))
        viewModel.countdownText.observe(this, PayCountdownObserver(this))
        // The observers are registered first, so the loaded payInfo is delivered to them.
        viewModel.launch(PayInfoLoadCoroutine(viewModel, orderId), PayErrorHandler(this))
        WechatResultHolder.wechatPayResults.observe(this, WechatResultObserver(this))
        // Both permissions are requested together if either one is missing.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), permissionRequestCode
            )
        }
    }

    override fun onDestroy() {
        // Clearing the shared value stops a later observer of WechatResultHolder from receiving
        // this screen's stale result.
        WechatResultHolder.wechatPayResults.value = null
        // Dropping queued messages stops a late Alipay result or message 3 from running after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode != permissionRequestCode) {
            return
        }
        // An empty result array counts as a denial.
        if (grantResults.isEmpty()) {
            showPermissionDeniedDialog()
            return
        }
        // A single denied permission is enough to show the dialog, and it is shown once.
        for (grantResult in grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                showPermissionDeniedDialog()
                return
            }
        }
    }

    fun showPermissionDeniedDialog() {
        InformDialog(this,
            "权限不足",
            "调用第三方支付需要读写本地储存和检查手机状态权限,请自行前往设置中打开",
            true).show()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 6666) {
            if (data != null) {
                data.getIntExtra("returnCode", 1)
            }
        }
    }
}
