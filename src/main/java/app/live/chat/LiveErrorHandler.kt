/*
 * Handles a failed interaction request. A Gson map whose error_code is 100810 shows its message as
 * a toast and sets the interact status to 1. Any other response starts a 60-second cancel
 * countdown whose finish also sets status 1, and it switches the hands-up flipper to its second
 * child.
 */
package app.live.chat

import app.res.AppUtils

class LiveErrorHandler(private val owner: InteractLiveFragment) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        if (response is com.google.gson.internal.LinkedTreeMap<*, *>) {
            val map = response as Map<*, *>
            val errorCode = map["error_code"]
            val errorMsg = map["error_msg"]
            // Gson parses JSON numbers in untyped maps as Double, so the code is compared with
            // 100810.0; an Int literal would never match.
            if (errorCode == 100810.0){
                AppUtils.showToast(-1, errorMsg.toString())
                owner.viewModel?.interactStatus?.value = 1
                return
            }
        }
        owner.binding?.let {
            it.plvCanlel?.apply {
                setDuration(60 * 1000L)
                onFinished = {
                    owner.viewModel?.interactStatus?.value = 1
                }
                startTime = System.currentTimeMillis()
                // Removing any pending message 1 before sending it keeps a single countdown
                // message queued if this runs again.
                loadingHandler?.removeMessages(1)
                loadingHandler?.sendEmptyMessage(1)
            }
            it.pbv?.startAnimation()

            it.vfHandsup?.displayedChild = 1
        }
    }
}
