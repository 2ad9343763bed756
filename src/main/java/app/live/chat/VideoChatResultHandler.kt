/*
 * Handles the reply to a video chat request. An error_code of 100810 toasts error_msg and posts
 * interact status 1; any other result adds the user to videoChatLay, posts status 2 and posts
 * false to forbiddenFlag.
 */
package app.live.chat

import app.res.AppUtils
import app.res.toast
import com.renterio.study.module.live.ui.VideoChatLay

class VideoChatResultHandler(
    private val interactLiveFragment: InteractLiveFragment,
    private val tid: String?,
    private val nickname: String?
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        if (result is com.google.gson.internal.LinkedTreeMap<*, *>) {
            val errorCode = result["error_code"]
            val errorMsg = result["error_msg"]
            // Gson parses JSON numbers in untyped maps as Double, hence the comparison with
            // 100810.0; an Int would never be equal.
            if (errorCode == 100810.0) {
                errorMsg.toString().toast()
                interactLiveFragment.viewModel?.interactStatus?.postValue(
1)
                return
            }
        }
        interactLiveFragment.videoChatLay?.addUser(
            VideoChatLay.UserAction(
                tid ?: "",
                nickname,
                4
            ), interactLiveFragment.trtcCloud
        )
        interactLiveFragment.viewModel?.interactStatus?.postValue(
2)
        interactLiveFragment.viewModel?.forbiddenFlag!!.postValue(
false)
    }

}
