/*
 * Passes COS upload progress byte counts on to the task's listener when one is set.
 */
package app.cos.upload

import com.tencent.cos.xml.listener.CosXmlProgressListener

class UploadProgressForwarder(private val task: UploadTask) : CosXmlProgressListener  {

    override fun onProgress(complete: Long, total: Long) {
        task.listener?.onProgress(complete, total)
    }

}
