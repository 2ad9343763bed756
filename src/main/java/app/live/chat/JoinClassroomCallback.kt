/*
 * Reports the result of joining the TIC classroom. Each outcome goes to the fragment's message log
 * with appendMessage and to the app log tagged with the class id. A successful join then asks the
 * LiveActivity's viewModel5 to sync the forbidden state.
 */
package app.live.chat

import app.res.AppUtils
import app.util.StringFormat
import com.renterio.study.module.live.ui.LiveActivity
import com.tencent.tic.core.TICManager

class JoinClassroomCallback(private val fragment: InteractLiveFragment) : TICManager.TICCallback<Any> {
    override fun onError(module: String?, code: Int, message: String?) {
        // Error code 10015 gets its own message text, and every other code shares a general one.
        // Both messages carry the class id, the code and the message.
        if (code == 10015) {
            fragment.appendMessage("5.sdkJoinClassRoom error 课堂不存在 err:" + code + " msg:" + message)
            StringFormat.appendAndLog(StringBuilder().append("课堂不存在:").append(fragment.classId).append(" err:").append(code).append(" msg:"), message, "InteractLiveFragment")
        } else {
            fragment.appendMessage(StringFormat.newBuilder("5.sdkJoinClassRoom error 进入课堂失败 ").append(fragment.classId).append(" err:").append(code).append(" msg:").append(message).toString())
            StringFormat.appendAndLog(StringBuilder().append("进入课堂失败:").append(fragment.classId).append(" err:").append(code).append(" msg:"), message, "InteractLiveFragment")
        }
    }

    override fun onSuccess(data: Any?) {
        fragment.appendMessage("5.sdkJoinClassRoom success")
        AppUtils.logInfo("InteractLiveFragment", "进入课堂成功:" + fragment.classId)
        // Null if the fragment is not attached to a LiveActivity; the null check below
        // handles that.
        val activity = fragment.activity as? LiveActivity
        // A missing LiveActivity or a null viewModel5 skips the sync without any error.
        if (activity != null) {
            val vm = activity.viewModel5
            if (vm != null) {
                vm.syncForbiddenState()
            }
        }
    }
}
