/*
 * Holds one message from the web page: the action name, its optional JSON parameters and the
 * optional callback name to reply on.
 */
package app.webview.share

import org.json.JSONObject

class JsMessage(
        /**
         * web端传来的js方法
         */
        val action: String,

        /**
         * web端传来的参数
         */
        @JvmField val params: JSONObject?,

        /**
         * 向web端回调的方法名
         */
        @JvmField val callback: String?) {

    /**
     * Builds a multi-line text for logging; a null params or callback prints as "null".
     */
    override fun toString(): String = StringBuilder()
            .append("\n").append("action: ").append(action)
            .append("\n").append("params:").append(params)
            .append("\n").append("callback: ").append(callback)
            .toString()

}
