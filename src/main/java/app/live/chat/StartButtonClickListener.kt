/*
 * Starts a live session from the ID typed on the start screen. An empty ID shows a toast and
 * stops. Otherwise getLiveInfo runs through the view model's launch, with OpenLiveCallback
 * handling the result and GetLiveInfoErrorHandler, built on ToastStringAction, handling errors.
 */
package app.live.chat

import android.view.View
import app.live.report.getLiveInfo
import app.res.toast
import app.live.report.GetLiveInfoErrorHandler
import app.res.AppUtils
import com.renterio.study.databinding.ActivityLiveidStartBinding
import com.renterio.study.module.live.ui.LiveIdStartActivity

class StartButtonClickListener(private val activity: LiveIdStartActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val liveId = activity.binding.etLiveId.text.toString()
        if (liveId.isEmpty()) {
            "直播ID不能为空".toast()
            return
        }
        activity.viewModel.launch({
            getLiveInfo(
                liveId,
                OpenLiveCallback(activity)
            ) }, GetLiveInfoErrorHandler(ToastStringAction)
        )

    }

}
