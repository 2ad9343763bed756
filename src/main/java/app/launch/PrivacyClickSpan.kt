/*
 * Span for the privacy link: a click opens the /my/privacy H5 page with its title through
 * H5Navigator. The text keeps the link colour that the base span applies.
 */
package app.launch

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.webview.share.H5Navigator

class PrivacyClickSpan(private val owner: PrivacyDialogFragment, text: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            H5Navigator.open(owner.requireContext(), "/my/privacy", "隐私协议")
        }

        override fun updateDrawState(ds: TextPaint) {//去除下划线
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }
