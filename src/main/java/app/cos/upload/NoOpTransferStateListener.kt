/*
 * Transfer-state listener that ignores every state change, so state updates never reach the
 * upload's result.
 */
package app.cos.upload

import com.tencent.cos.xml.transfer.TransferState
import com.tencent.cos.xml.transfer.TransferStateListener

object NoOpTransferStateListener : TransferStateListener {

    /**
     * 任务状态回调，可以根据这个回调看到任务是否正常暂停、正常失败
     */
    override fun onStateChanged(state: TransferState?) {

    }

}
