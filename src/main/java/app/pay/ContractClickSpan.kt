/*
 * Clickable span for the payment agreement text. A tap opens the /pay/contract page through
 * H5Navigator, and the span is drawn in a fixed blue with no underline.
 */
package app.pay

import android.graphics.Color
import android.text.NoCopySpan
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.webview.share.H5Navigator
import com.renterio.study.module.pay.PayActivity

/**
 * 协议文字链接：点击打开支付协议页
 */
class ContractClickSpan(
    val activity: PayActivity) : ClickableSpan(), NoCopySpan {

    override fun onClick(textView: View) {
        H5Navigator.open(activity, "/pay/contract")
    }

    override fun updateDrawState(ds: TextPaint) {
        // super applies the default link color and underline first, so the two lines below must
        // come after it to override them.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = Color.parseColor("#025DFE")
    }
}
