/*
 * Downloads a URL into a local file and reports progress, success and failure to a
 * DownloadCallback on the main thread. Each call builds an OkHttp client whose interceptor wraps
 * the response body in a ProgressResponseBody. A Retrofit streaming GET emits that body, and
 * FileSaver copies it to disk on an io thread. The observer then clears disposable and notifies
 * the callback.
 */
package app.download

import android.os.Handler
import android.os.Looper
import app.res.AppUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.buffer
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

class FileDownloader {
    /**
     * Reads, and so progress reports, happen on the io thread doing the copy, so callbacks are
     * posted through this handler to run on the main thread.
     */
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Subscription of the running download; each download call overwrites it, and a result or
     * error sets it back to null.
     */
    var disposable: Disposable? = null

    interface DownloadCallback {
        fun onSuccess()
        fun onProgress(contentLength: Long, bytesRead: Long)
        fun onFailure()
    }

    fun download(url: String, filePath: String?, callback: DownloadCallback) {
        // If the TLS context cannot be set up, this is null and the client keeps OkHttp's default
        // socket factory.
        val sslSocketFactory = try {
            SSLContext.getInstance("TLS").run {
                init(null, arrayOf(TrustAllManager()), SecureRandom())
                socketFactory
            }
        } catch (e: Exception) {
            null
        }

        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .hostnameVerifier(AllowAllHostnameVerifier())
            .apply {
                if (sslSocketFactory != null) {
                    sslSocketFactory(sslSocketFactory, TrustAllManager())
                }
            }
            .addInterceptor(
                Interceptor {
                    // Replacing the body here makes counting happen as FileSaver consumes the
                    // stream; a response without a body keeps a null body.
                    val response = it.proceed(it.request())
                    response.newBuilder()
                        .body(response.body?.let { body ->
                            ProgressResponseBody(body, object : ProgressListener {
                                override fun onProgress(
                                    contentLength: Long,
                                    bytesRead: Long
                                ) {
                                    mainHandler.post(Runnable {
                                        callback.onProgress(contentLength, bytesRead)
                                    })
                                }
                            })
                        })
                        .build()
                }
            ).build()
        // An absolute url given to downloadFile replaces this base URL; map runs on the io
        // scheduler and results arrive on the main thread.
        Retrofit.Builder()
            .client(okHttpClient)
            .addCallAdapterFactory(
                RxJava2CallAdapterFactory.create()
            ) // 增加返回值为Oservable<T>的支持
            .baseUrl(
                "https://www.server.example"
            )
            .build()
            .create(
                DownloadService::class.java
            )
            .downloadFile(url)
            .map(
                FileSaver(
                    filePath
                )
            ) //子线程运行
            .subscribeOn(
                Schedulers.io()
            ) //下载工作执行在io调度器开启的子线程中
            .observeOn(
                AndroidSchedulers.mainThread()
            ) //请求完成后在主线程更显UI
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                    AppUtils.log("DownloadServer", "onSubscribe")
                }

                override fun onNext(s: String) {
                    disposable = null
                    callback.onSuccess()
                    AppUtils.log("DownloadServer", "onNext:$s")
                }

                // Request errors and exceptions thrown by FileSaver, including its wrapped I/O
                // errors, all end here.
                override fun onError(e: Throwable) {
                    disposable = null
                    callback.onFailure()
                    AppUtils.log("DownloadServer", "onError:" + e.message)
                }

                override fun onComplete() {
                    AppUtils.log("DownloadServer", "onComplete")
                }
            })
    }

    interface ProgressListener {
        fun onProgress(contentLength: Long, bytesRead: Long)
    }

    interface DownloadService {
        @Streaming
        @GET
        fun downloadFile(@Url url: String?): Observable<ResponseBody>
    }

    /**
     * Copies the body to filePath in 1 KB chunks, overwriting any existing file, and returns the
     * path.
     */
    class FileSaver(val filePath: String?) : Function<ResponseBody, String> {
        override fun apply(responseBody: ResponseBody): String {
            var data: InputStream? = null
            var out: OutputStream? = null
            data = responseBody.byteStream()
            // A null filePath leaves file null, so file!! throws NullPointerException, which no
            // catch here handles and which reaches onError.
            val file = if (filePath != null) File(filePath) else null
            try {

                AppUtils.prepareFile(file!!.absolutePath)
                out = FileOutputStream(file, false)
                val buffer = ByteArray(1024)
                var length: Int
                // read returns -1 at end of stream; any other count, possibly under 1024, is
                // written exactly through length.
                while (data!!.read(buffer).also {
                        length = it
                    } != -1) {
                    out.write(buffer, 0, length)
                }
                out!!.flush()
                return filePath!!
            } catch (e: FileNotFoundException) {
                throw RuntimeException("FileNotFoundException occurred. ", e)
            } catch (e: IOException) {
                throw RuntimeException("IOException occurred. ", e)
            } finally {
                if (out != null) {
                    try {
                        out.close()
                        data!!.close()
                    } catch (e: IOException) {
                        throw RuntimeException("IOException occurred. ", e)
                    }
                }
            }
        }
    }

    /**
     * Keeps length and type unchanged and replaces only the source, so readers get the same bytes
     * while the listener counts them.
     */
    class ProgressResponseBody(
        val responseBody: ResponseBody,
        val progressListener: ProgressListener
    ) : ResponseBody() {
        override fun contentLength(): Long {
            return responseBody.contentLength()
        }

        override fun contentType(): MediaType? {
            return responseBody.contentType()
        }

        override fun source(): BufferedSource {
            val source = responseBody.source()
            // Each call builds a new CountingSource starting from zero; the same raw source is
            // both its source field and the delegate that reads go through.
            return CountingSource(this, source, source).buffer()
        }

    }
}
