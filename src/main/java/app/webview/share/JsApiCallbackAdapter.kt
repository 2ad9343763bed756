/*
 * Wraps a Kotlin lambda as a JsApi.JsHandler and passes each handled message to it unchanged.
 */
package app.webview.share

import com.renterio.study.webview.JsApi

class JsApiCallbackAdapter(val callback:(message: JsMessage)->Unit) : JsApi.JsHandler {
    override fun handle(message: JsMessage) {
        callback(message)
    }

}
