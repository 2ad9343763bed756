/*
 * Clickable span that opens the privacy page in H5Navigator and is drawn in a fixed colour without
 * an underline.
 */
package app.account

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.webview.share.H5Navigator
import com.renterio.study.module.account.AccountActivity

class PrivacyClickSpan(private val activity: AccountActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        H5Navigator.open(activity,"/my/privacy")
    }

    override fun updateDrawState(ds: TextPaint) {
        // The colour is fixed ARGB, so it does not follow the widget's link colour.
        ds.color = Color.parseColor("#FF025DFE")
        // 去除超链接的下划线
        ds.isUnderlineText = false
    }

}
