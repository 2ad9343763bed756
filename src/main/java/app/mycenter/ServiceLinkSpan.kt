/*
 * Clickable text span that shows a customer-service toast when tapped. It keeps ClickableSpan's
 * default drawing and then turns the text blue. As a NoCopySpan, it is not carried into copies of
 * the text.
 */
package app.mycenter

import android.graphics.Color
import android.text.NoCopySpan
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.res.AppUtils

class ServiceLinkSpan : ClickableSpan(), NoCopySpan {
    override fun onClick(v: View) {
        AppUtils.showIconToast(-1, "联系客服........")
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = Color.BLUE
    }
}
