package app.webview.share

import com.renterio.study.webview.JsApi

class JsApiCallbackAdapter(val callback:(message: JsMessage)->Unit) : JsApi.MessageHandler {
    /**
     * This forwards every message unchanged to the wrapped lambda.
     */
    override fun onMessage(message: JsMessage) {
        callback(message)
    }

}
