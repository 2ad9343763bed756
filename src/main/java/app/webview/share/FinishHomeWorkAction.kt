/*
 * Ignores the message and finishes the first tracked activity titled "HomeWorkActivity", if there
 * is one.
 */
package app.webview.share

import app.base.ActivityStack

object FinishHomeWorkAction : (JsMessage) -> Unit {
    override fun invoke(msg: JsMessage) {
        ActivityStack.getInstance().activityTitles.toList()
            .find { it.second == "HomeWorkActivity" }?.first?.finish()
    }
}
