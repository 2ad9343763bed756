/*
 * Builds the payload sent to the page. It is either a call to a named JavaScript method or a reply
 * to a callback id, wrapped in a Detail that carries the response data and an optional Error.
 */
package com.renterio.study.webview

import com.renterio.android_framework.model.NoProguard
import com.google.gson.JsonObject

class ToJSMessage private constructor(callBackId: String? = null,
        jsMethodName: String? = null,
        params: JsonObject? = null,
        code: Int? = null,
        message: String? = null) : NoProguard {
    var detail: Detail
    class Detail(val callback: String?,
                 val method: String?,
                 val response: JsonObject?,
                 val error: Error?)

    class Error(val code: Int?, val message: String?)

    init {
        /**
         * An Error exists only when code is set or message is non-empty. For example, code 0 with
         * no message gives Error(0, null), while a plain reply with data gives no Error.
         */
        val error = if (code != null || message != null && message.isNotEmpty()) Error(code, message) else null
        detail = Detail(callBackId, jsMethodName, params, error)
    }

    companion object {
        fun newJsMethodMessage(jsMethodName: String,
                               params: JsonObject?): ToJSMessage {
            return ToJSMessage(jsMethodName = jsMethodName, params = params)
        }

        fun newCallbackMessage(callBackId: String,
                               params: JsonObject? = null,
                               code: Int? = null,
                               message: String? = null): ToJSMessage {
            return ToJSMessage(callBackId, params = params, code = code, message = message)
        }
    }
}
