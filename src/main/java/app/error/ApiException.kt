/*
 * Turns failures from network calls into one exception type carrying a numeric code, a user-facing
 * message and optional data; wrap sorts a throwable into codes -901, -902 or -903.
 */
package app.error

import android.util.MalformedJsonException
import java.io.IOException
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException as GsonMalformedJsonException
import retrofit2.HttpException

class ApiException(
    @JvmField var code: Int?,
    var msg: String?,
    var data: Any? = null,
    var status: Int? = null
) : RuntimeException() {

    /**
     * These checks read status, not code, and status stays null unless the constructor is given
     * one.
     */
    fun isCodeMinus4(): Boolean {
        return status == -4
    }

    fun isCodeMinus3(): Boolean {
        return status == -3
    }

    override val message: String?
        get() {
            if (msg != null) {
                return msg
            }
            return super.message
        }

    companion object FACTORY {

        fun wrap(e: Throwable, data: Any?): ApiException {
            return when (e) {
                is HttpException -> unknownError(data)
                is retrofit2.adapter.rxjava2.HttpException -> unknownError(data)
                else -> {
                    // Both MalformedJsonException types extend IOException, so the parse case must
                    // come before the IOException case or a bad response would get -902; a
                    // SocketTimeoutException still falls through to -902.
                    when (e) {
                        is MalformedJsonException,
                        is JsonParseException,
                        is GsonMalformedJsonException -> {
                            ApiException(-903, "服务器开了小差，请稍后再试", data)
                        }
                        is IOException -> ApiException(-902, "网络信号不好哦，检查一下网络吧", data)
                        else -> {
                            // An ApiException passed in is returned as is, keeping its own code
                            // and data and ignoring the data argument.
                            if (e is ApiException) {
                                e
                            } else {
                                ApiException(-901, "服务器开了小差，请稍后再试", data)
                            }
                        }
                    }
                }
            }
        }

        fun unknownError(data: Any?): ApiException {
            return ApiException(-901, "服务器开了小差，请稍后再试", data)
        }
    }
}
