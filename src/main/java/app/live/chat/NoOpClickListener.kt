/*
 * Click listener that ignores every click, for views that need a listener but no action.
 */
package app.live.chat

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(view: View?) {}
}
