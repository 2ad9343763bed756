/*
 * Builds one shared OkHttp client on first use, with 15-second connect, read and write timeouts
 * and three interceptors that run in the order added.
 */
package app.error

import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

object HttpClientHolder {

    val instance by lazy {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        // Bodies are logged in full, but the two token headers that TokenInterceptor sends are
        // masked.
        logging.redactHeader("token")
        logging.redactHeader("refreshToken")
        // Built without pins and never applied to the client
        CertificatePinner.Builder().build()
        OkHttpClient.Builder()
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(15L, TimeUnit.SECONDS)
                .addInterceptor(TokenInterceptor())
                .addInterceptor(PostBodyInterceptor())
                .addInterceptor(logging)
                .build()
    }
}
