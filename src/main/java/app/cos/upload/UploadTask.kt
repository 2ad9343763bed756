/*
 * Holds the shared state of one upload: source file, server token, part size and result listener.
 * CosUploader fills it in, and the COS callback classes read the listener from it.
 */
package app.cos.upload

import com.renterio.study.data.dto.CosTokenDTO
import com.renterio.study.data.dto.UploadTokenV2DTO
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials
import java.io.File

class UploadTask {

    /**
     * Reading before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var uplodaFile: File

    var token: UploadTokenV2DTO? = null
    /**
     * CosUploader overwrites this default before the token request.
     */
    var partSize = 5

    var listener: UploadListener? = null


    /**
     * Each call builds session credentials from the same token fields: temporary id and key,
     * session token, and start and expiry times.
     */
    class TokenCredentialProvider(private val cosToken: CosTokenDTO) : BasicLifecycleCredentialProvider() {
        override fun fetchNewCredentials(): QCloudLifecycleCredentials {
            return SessionQCloudCredentials(cosToken.tmpSecretId, cosToken.tmpSecretKey, cosToken.sessionToken, cosToken.startTime, cosToken.expiredTime)
        }
    }

    interface UploadListener {

        fun onSuccess(url: String)
        fun onFail(message: String)
        fun onProgress(complete: Long, total: Long)
    }

}
