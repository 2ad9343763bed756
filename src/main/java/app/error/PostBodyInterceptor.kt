/*
 * Rewrites POST bodies into JSON before the request goes on. Form fields become one JSON object,
 * and a missing, empty or unknown-length body (length -1) becomes an empty JSON object. Other
 * methods, and non-form bodies with content, pass through unchanged.
 */
package app.error

import com.google.gson.Gson
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class PostBodyInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

        var request = chain.request()

        if (request.method == "POST") {
            val bodyRequest = request.body
            if (bodyRequest is FormBody) {
                // Fields are keyed by name in a HashMap, so a repeated name keeps only its last
                // value and field order is lost.
                val parameters = HashMap<String, String>()
                for (index in 0 until bodyRequest.size) {
                    parameters[bodyRequest.name(index)] = bodyRequest.value(index)
                }
                val json = Gson().toJson(parameters)
                request = request.newBuilder()
                        .method("POST", json.toRequestBody("application/json".toMediaType()))
                        .build()
            } else if ((bodyRequest?.contentLength() ?: 0) <= 0) {
                val json = Gson().toJson(emptyMap<String, String>())
                request = request.newBuilder()
                        .method("POST", json.toRequestBody("application/json".toMediaType()))
                        .build()
            }
        }
        return chain.proceed(request)
    }
}
