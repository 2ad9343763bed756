/*
 * Adds auth and device headers to every outgoing request and picks up new tokens from each
 * response. The access token is sent when present, otherwise the refresh token, and platformType
 * and deviceId are always added. Tokens the server returns are saved to AppStore at once and to
 * the database in the background.
 */
package app.error

import app.bootstrap.AppStore
import app.util.encryptDeviceInfo
import app.util.subscribeIoToMainEmpty
import com.renterio.study.app.AppRefreshToken
import com.renterio.study.app.AppToken
import io.reactivex.Completable
import okhttp3.Interceptor
import okhttp3.Response

class TokenInterceptor : Interceptor {

    /**
     * Computed on the first request and reused for later requests through this interceptor.
     */
    private var deviceId: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val accessToken = AppStore.getAccessToken()
        if (!accessToken.isNullOrEmpty()) {
            val headers = request.headers.newBuilder()
            headers.add("token", AppStore.getAccessToken() ?: "")
            request = request.newBuilder().headers(headers.build()).build()
        } else {
            val refreshToken = AppStore.getRefreshToken()
            if (!refreshToken.isNullOrEmpty()) {
                val headers = request.headers.newBuilder()
                headers.add("refreshToken", AppStore.getRefreshToken() ?: "")
                request = request.newBuilder().headers(headers.build()).build()
            }
        }
        if (null == deviceId) {
            deviceId = encryptDeviceInfo()
        }
        val headers = request.headers.newBuilder()
        headers.add("platformType", "0")
        headers.add("deviceId", this.deviceId ?: "")
        request = request.newBuilder().headers(headers.build()).build()
        val response = chain.proceed(request)

        // Saved only when it differs from the stored access token, so repeating the same header
        // causes no writes.
        val newToken = response.header("token")
        if (!newToken.isNullOrEmpty() && newToken != AppStore.getAccessToken()) {
            AppToken(newToken).apply {
                AppStore.saveToken(this.normalToken)
                Completable.fromAction(TokenAction(this)).subscribeIoToMainEmpty()
            }
        }

        val refreshNewToken = response.header("refreshToken")
        // Unlike the access token, a refresh token is saved whenever it is present, even if it is
        // unchanged.
        if (!refreshNewToken.isNullOrEmpty()) {
            AppRefreshToken(refreshNewToken).apply {
                AppStore.saveRefreshToken(this.refreshToken)
                Completable.fromAction(RefreshTokenAction(this)).subscribeIoToMainEmpty()
            }
        }

        return response
    }
}
