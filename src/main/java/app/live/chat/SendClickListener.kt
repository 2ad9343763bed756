/*
 * Handles the chat send button. Each click detaches the input layout's text watcher, clears the
 * input and installs a fresh send listener. That listener rejects blank text and sends the rest
 * through the view model. Then, if the live session state allows it, the click toggles the view
 * model's forbiddenStatus between 0 and -1.
 */
package app.live.chat

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import app.res.AppUtils
import com.renterio.study.module.live.ui.InputLayout
import com.renterio.study.module.live.ui.LiveActivity
import com.tencent.imsdk.TIMMessage

class SendClickListener(private val fragment: LiveChatFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // The fragment's context must be a LiveActivity, or the cast throws ClassCastException.
        val activity = fragment.context as LiveActivity

        activity.inputLayout?.let { layout ->
            layout.textChangedListener = null
        }

        activity.inputLayout?.let { layout ->
            layout.setContent("")
        }

        activity.inputLayout?.let { layout ->
            layout.sendListener = (object : InputLayout.SendListener {
                override fun onSend(text: EditText, s: String) {
                    // Because of the trim, input of only spaces counts as empty: it shows a toast
                    // and clears the field without sending.
                    if (TextUtils.isEmpty(s?.trim().toString())) {
                        AppUtils.showToast(-1, "请输入内容")
                        text.setText("")
                        return
                    }

                    val viewModel = fragment.viewModel
                    viewModel?.let {
                        // Both the success and failure callbacks set forbiddenStatus to -1. Only
                        // success appends the sent message and scrolls the list to the bottom.
                        it.sendTextMessage(
                            s,
                            { msg: TIMMessage ->
                                fragment.viewModel.forbiddenStatus.value = -1
                                fragment.viewModel.appendMessage(msg)
                                LiveChatFragment.scrollToBottom(fragment)
                            },
                            {
                                AppUtils.showToast(-1, "发送失败")
                                fragment.viewModel.forbiddenStatus.value = -1
                            }
                        )
                    }

                    // The field is cleared whether or not the send later succeeds.
                    text.setText("")
                }
            })
        }
        val liveInfo = fragment.liveInfo
        // A null liveInfo is treated as a non-interactive live.
        if (if (liveInfo != null) liveInfo.isInteractLive else false) {
            // For interactive live, the toggle needs isLiveStopped and an initialized activity.
            // Otherwise it needs both isLiveStopped and isVideoOn.
            if (!fragment.isLiveStopped) return
            val liveActivity = fragment.activity as LiveActivity
            if (!liveActivity.initialized) return
        } else {
            if (!fragment.isLiveStopped || !fragment.isVideoOn) return

        }
        val viewModel = fragment.viewModel
        val title = viewModel.forbiddenStatus.value
        // Null or any non-zero value becomes 0, and 0 becomes -1, so repeated clicks go null → 0 →
        // -1 → 0.
        if (title == null || title != 0) {
            fragment.viewModel.forbiddenStatus.value = 0
        } else {
            fragment.viewModel.forbiddenStatus.value = -1
        }
    }
}
