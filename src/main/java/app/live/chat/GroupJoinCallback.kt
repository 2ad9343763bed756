/*
 * Reports the result of joining a chat group to the fragment. Each outcome is logged and appended
 * to the fragment's message log, and a toast with the group id shows on success or on error code
 * 10013.
 */
package app.live.chat

import com.tencent.imsdk.TIMCallBack
import core.log.L

class GroupJoinCallback(
    private val groupId: String,
    private val fragment: InteractLiveFragment
) : TIMCallBack {
    override fun onError(code: Int, desc: String) {
        L.e("InteractLiveFragment", "applyJoinChatGroup err code = $code, desc = $desc")
        if (code == 10013) {
            fragment.showToast(groupId)
        }
        fragment.appendMessage("5.1 applyJoinChatGroup err code = $code, desc = $desc")
    }

    override fun onSuccess() {
        fragment.appendMessage("5.1 applyJoinChatGroup success")
        L.d("InteractLiveFragment", "applyJoinChatGroup success")
        fragment.showToast(groupId)
    }


}
