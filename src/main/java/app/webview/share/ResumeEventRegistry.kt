/*
 * Holds one resume event per WebView; registering the same view again replaces its earlier event.
 */
package app.webview.share

import android.webkit.WebView
import java.util.LinkedHashMap

object ResumeEventRegistry {
    data class ResumeEvent(val event: String?, val data: Any?)
    val resumeEvents = LinkedHashMap<WebView, ResumeEvent>()

    fun register(view: WebView, event: ResumeEvent) {
        resumeEvents[view] = event
    }
}
