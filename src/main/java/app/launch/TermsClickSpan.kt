/*
 * Span for the terms link: a click opens the /my/terms H5 page with its title through H5Navigator.
 * It is drawn in the base span's link colour with the underline turned off.
 */
package app.launch

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.webview.share.H5Navigator

class TermsClickSpan(private val owner: PrivacyDialogFragment, text: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            H5Navigator.open(owner.requireContext(), "/my/terms", "服务协议")
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }
