/*
 * Click listener singleton that answers every click with the same fixed toast.
 */
package app.live.chat

import android.view.View
import app.res.toast

import app.res.AppUtils

object QrCodeClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        "还没做呢......哈哈".toast()
    }

}
