/*
 * Bridges JavaScript running in a BaseWebView to native code: the page calls didReceiveMessage
 * with a JSON string, which is parsed into a FromJSMessage and posted to a Handler, so each action
 * runs on the thread that created this object rather than on the WebView's bridge thread. The
 * Handler first looks up a handler registered through registerJsHandler and otherwise falls back
 * to built-in actions for network state, account data and page navigation. Replies go back through
 * webView.dispatchCallback as ToJSMessage callbacks keyed by the caller's callback id. jsBridge
 * holds the bridge script read from assets at construction, and clear drops pending messages and
 * registered handlers.
 */
package com.renterio.study.webview

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.webkit.JavascriptInterface
import app.res.AppUtils
import app.base3.AppContext
import com.renterio.android_framework.model.NoProguard
import com.renterio.study.app.K12Application
import com.renterio.study.module.account.AccountActivity
import com.renterio.study.module.pay.PayActivity
import net.ixtero.NetType
import app.webview.share.JsMessage as FromJSMessage
import app.webview.share.ResumeEventRegistry
import app.bootstrap.AppStore
import com.google.gson.JsonObject
import java.io.BufferedReader
import java.io.InputStreamReader
import org.json.JSONException
import org.json.JSONObject

class JsApi(val webView: BaseWebView) : NoProguard {
    /**
     * Script text read from the JS_LOCATION asset during init; it is empty if reading fails, since
     * loadParseJS catches the exception.
     */
    var jsBridge: String
    /**
     * Maps an action name to its handler. A registered entry overrides the built-in action of the
     * same name because handleMessage checks this map first, and registering a name again replaces
     * the earlier handler.
     */
    private var jsHandler = HashMap<String, JsHandler>()

    /**
     * Handler() with no Looper binds to the Looper of the constructing thread, so every action
     * below runs there, in the order the messages were posted.
     */
    private var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Only didReceiveMessage posts to this private handler, and it always puts a
            // FromJSMessage in obj, so the cast holds.
            val jsMessage = msg.obj as FromJSMessage
            AppUtils.log("jsMessage", jsMessage.toString())
            val jsHandler = jsHandler[jsMessage.action]
            if (jsHandler != null) {
                jsHandler.handle(jsMessage)
            } else {
                when (jsMessage.action) {
                    "app:isWifi" -> {
                        val responseData = JsonObject()
                        // Starts at NONE and stays there when there is no active network or its
                        // type is neither mobile nor Wi-Fi; only WIFI makes isWifi true, so the
                        // mobile sub-cases never change the reply.
                        var netState = NetType.NONE
                        val connectivityManager = K12Application.getInstance()
                            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val networkInfo = connectivityManager.activeNetworkInfo
                        if (networkInfo != null) {
                            when (networkInfo.type) {
                                ConnectivityManager.TYPE_MOBILE -> netState =
                                    if (networkInfo.extraInfo?.lowercase() == "cmnet") NetType.CMNET else NetType.CMWAP
                                ConnectivityManager.TYPE_WIFI -> netState = NetType.WIFI
                            }
                        }
                        val isWifi = netState == NetType.WIFI
                        responseData.addProperty("isWifi", isWifi)
                        // Without a callback id the state is still computed, but nothing is sent
                        // back.
                        if (jsMessage.callback != null) {
                            val message = ToJSMessage.newCallbackMessage(
                                jsMessage.callback,
                                responseData
                            )
                            webView.dispatchCallback(message)
                        }
                    }
                    "account:userinfo" -> {}
                    "account:token" -> {
                        val requestData = JsonObject()
                        val token = AppStore.accessToken
                        // A missing token is sent as an empty string, so the field is always a
                        // string.
                        requestData.addProperty("token", token ?: "")
                        if (jsMessage.callback != null) {
                            val message = ToJSMessage.newCallbackMessage(
                                jsMessage.callback,
                                requestData
                            )
                            webView.dispatchCallback(message)
                        }
                    }
                    "account:wechatId" -> {
                        val requestData = JsonObject()
                        val userInfo = AppStore.getUserInfo()
                        // isWechatBind is true only when user info exists and its openid is
                        // non-empty; wechatId is taken from openid and is null when no user info
                        // is stored.
                        requestData.addProperty(
                            "isWechatBind",
                            userInfo != null && !TextUtils.isEmpty(userInfo.openid)
                        )
                        requestData.addProperty("wechatId", userInfo?.openid)
                        if (jsMessage.callback != null) {
                            val message = ToJSMessage.newCallbackMessage(
                                jsMessage.callback,
                                requestData
                            )
                            webView.dispatchCallback(message)
                        }
                    }
                    "account:clearToken" -> AppStore.logout()
                    "page:map" -> {
                        val path = jsMessage.params?.optString("path")
                        val url = jsMessage.params?.optString("url")
                        // This return leaves handleMessage entirely, so a page:map message without
                        // a path, or with no context, is dropped silently.
                        if (path.isNullOrEmpty() || webView.context == null) return
                        when (path) {
                            "account/captcha" -> {
                                val requestData = JsonObject()
                                requestData.addProperty("url", url)
                                requestData.addProperty("callback", jsMessage.callback)
                                // Ties the url and callback id to this webView under key_login in
                                // the registry, then opens the account screen.
                                ResumeEventRegistry.register(
                                    webView,
                                    ResumeEventRegistry.ResumeEvent(
                                        "key_login",
                                        requestData.toString()
                                    )
                                )
                                AccountActivity.start(
                                    webView.context,
                                    0,
                                    1
                                )
                            }
                            "account/password" -> {
                                val requestData = JsonObject()
                                requestData.addProperty("url", url)
                                requestData.addProperty("callback", jsMessage.callback)
                                ResumeEventRegistry.register(
                                    webView,
                                    ResumeEventRegistry.ResumeEvent(
                                        "key_login",
                                        requestData.toString()
                                    )
                                )
                                // Same as the captcha path apart from the first argument to
                                // AccountActivity.start, which is 1 instead of 0.
                                AccountActivity.start(
                                    webView.context,
                                    1,
                                    1
                                )
                            }
                            "pay" -> {
                                // The order id sits one level deeper, in params.params.id; when it
                                // is missing or empty, no pay screen opens.
                                val orderId = jsMessage.params?.optJSONObject("params")?.optString("id")
                                val context = webView.context
                                if (!orderId.isNullOrEmpty()) {
                                    val intent = Intent(context, PayActivity::class.java)
                                    intent.putExtra("orderId", orderId)
                                    context.startActivity(intent)
                                }
                                // key_refresh is registered whether or not the pay screen was
                                // started.
                                ResumeEventRegistry.register(
                                    webView, ResumeEventRegistry.ResumeEvent(
                                        "key_refresh", ""
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    init {
        // The Context comes from AppContext, because the constructor receives only the WebView.
        jsBridge = loadParseJS(AppContext.getContext(), JS_LOCATION)
    }

    /**
     * Reads the asset line by line and adds a newline after each one, so any non-empty result ends
     * with a newline. Any exception is printed, and whatever text was read so far is returned,
     * which may be empty.
     */
    private fun loadParseJS(context: Context, location: String): String {
        var js = ""
        try {
            val inputReader = InputStreamReader(
                context.resources.assets.open(location)
            )
            val bufReader = BufferedReader(inputReader)
            var line: String? = bufReader.readLine()
            while (line != null) {
                js += line + "\n"
                line = bufReader.readLine()
            }
            bufReader.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return js
    }

    /**
     * The WebView calls this on a background thread. It only parses and posts, and handler does
     * the actual work.
     */
    @JavascriptInterface
    fun didReceiveMessage(msg: String?) {
        // Null or empty input is ignored.
        if (msg != null && msg.isNotEmpty()) {
            val message = handler.obtainMessage(JS_CALL)
            try {
                val jsonObject = JSONObject(msg)
                val action = jsonObject.optString("action")
                // getJSONObject throws when params is missing or is not an object, so the catch
                // drops such a message. action and callback use optString, which gives an empty
                // string when the key is missing.
                val params = jsonObject.getJSONObject("params")
                val callback = jsonObject.optString("callback")
                message.obj = FromJSMessage(action, params, callback)
                message.sendToTarget()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    fun registerJsHandler(methodName: String, handler: JsHandler) {
        jsHandler[methodName] = handler
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending message, so actions that were posted
     * but not yet handled never run.
     */
    fun clear() {
        handler.removeCallbacksAndMessages(null)
        jsHandler.clear()
    }

    /**
     * Callers implement this to take over an action name; handle runs on the handler's thread.
     */
    interface JsHandler {
        fun handle(message: FromJSMessage)
    }

    /**
     * JS_CALL is the what code of the posted messages; handleMessage does not check it.
     */
    companion object {
        private const val JS_CALL = 1
        private const val JS_LOCATION = "js/nk12_bridge.js"
    }
}
