/*
 * Turns the COS SDK's final upload result into a call on the task's listener. Success passes on
 * the access URL. Failure logs both exception messages and reports one fixed message.
 */
package app.cos.upload

import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import app.res.AppUtils

class UploadResultListener(private val task: UploadTask) : CosXmlResultListener {

    /**
     * 上传成功
     */
    override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
        // The cast holds for results of a TransferManager upload; any other result type throws
        // ClassCastException here.
        val uploadTaskResult: COSXMLUploadTask.COSXMLUploadTaskResult =  result as COSXMLUploadTask.COSXMLUploadTaskResult


        task.listener?.onSuccess(uploadTaskResult.accessUrl)
    }

    /**
     * 上传失败
     */
    override fun onFail(request: CosXmlRequest, exception: CosXmlClientException?, serviceException: CosXmlServiceException?) {
        // Either exception may be null; Kotlin's nullable string concatenation then writes "null"
        // for that part.
        AppUtils.log("CosHelper", exception?.message + "\n" + serviceException?.message)

        task.listener?.onFail("COS上传失败!!")


    }

}
