/*
 * Runs one file upload to COS as an RxJava Observable that emits the uploaded file's access URL.
 * On subscribe it checks the file, fills an UploadTask, and in a GlobalScope coroutine fetches an
 * upload token from the server. It then builds a COS service from the token's temporary
 * credentials and starts a TransferManager upload. SDK callbacks reach the emitter through the
 * task's listener: UploadResultListener reports success or failure and UploadProgressForwarder
 * reports progress. Setup failures go to the same listener, so subscribers see them as onError.
 */
package app.cos.upload

import app.base3.App
import app.cos.upload.UploadTask.TokenCredentialProvider
import app.cos.upload.UploadTask.UploadListener
import app.error.ServerApi
import app.util.awaitFlowable
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.CosXmlSimpleService
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File

/**
 * partSize is only sent with the token request; the transfer itself runs with a default
 * TransferConfig.
 */
class CosUploader<T>(private val file: File, private val partSize: Int) : ObservableOnSubscribe<String> {

    override fun subscribe(emitter: ObservableEmitter<String>) {
        val listener = ResultCallbackAdapter(emitter)
        // A missing file fails at once on the subscribing thread, before any coroutine or network
        // call.
        if (!file.exists()) {
            listener.onFail("文件不存在")
        } else {
            val task = UploadTask()
            task.uplodaFile = file
            task.partSize = partSize
            task.listener = listener


            // subscribe returns right after launching, so every result arrives later on SDK or
            // coroutine threads.
            GlobalScope.launch {
                try {


                    // The request carries part size, file name, last-modified time and length. Any
                    // exception here ends the coroutine through onFail, using the exception
                    // message or a fixed one when that is null.
                    task.token = ServerApi.getInstance().getUploadToken(task.partSize, task.uplodaFile.name,  task.uplodaFile.lastModified(),  task.uplodaFile.length()).awaitFlowable()
                } catch (ex: Exception) {
                    task.listener?.onFail(ex.message ?: "获取上传令牌失败")
                    return@launch
                }

                // A token without COS settings fails the upload without creating a service.
                val cosConfig = task.token?.cosTokenDTO
                val service: CosXmlSimpleService = if (cosConfig != null) {
                    val configuration = CosXmlServiceConfig.Builder()
                        .setRegion("ap-shanghai")
                        .isHttps(true)
                        .builder()

                    val cosCredentials =  TokenCredentialProvider(cosConfig!!)
                    val cosXmlService = CosXmlSimpleService(App.getInstance(), configuration, cosCredentials)
                    cosXmlService
                } else {
                    task.listener?.onFail("初始化COS失败")
                    return@launch
                }
                val transferConfig = TransferConfig.Builder().build()
                val transferManager = TransferManager(service, transferConfig)


                // Bucket and object key come from the server token, not from the local file name.
                val cosXmlPutTask = transferManager.upload(cosConfig.bucketName, cosConfig.cosKey,  task.uplodaFile.absolutePath, null)


                cosXmlPutTask.setCosXmlProgressListener(UploadProgressForwarder(task))
                cosXmlPutTask.setCosXmlResultListener(UploadResultListener(task))
                cosXmlPutTask.setTransferStateListener(NoOpTransferStateListener)


            }
        }
    }


    /**
     * Bridges UploadListener callbacks onto the Rx emitter.
     */
    class ResultCallbackAdapter(private val emitter: ObservableEmitter<String>) : UploadListener {
        override fun onSuccess(url: String) {
            with(emitter) {
                // deliver the url only while the subscriber is still attached
                if (!isDisposed) {
                    onNext(url)
                }
                onComplete()
            }
        }

        /**
         * Failure signals an error and then calls onComplete() as well, matching the success path's
         * cleanup.
         */
        override fun onFail(message: String) {
            with(emitter) {
                if (!isDisposed) {
                    onError(Throwable(message))
                }
                onComplete()
            }
        }

        /**
         * Progress is dropped, so the Observable emits only the final URL.
         */
        override fun onProgress(complete: Long, total: Long) {
        }
    }
}
