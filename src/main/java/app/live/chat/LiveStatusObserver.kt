/*
 * Switches the interactive live screen between its not-started, in-class and finished layouts
 * whenever the observed status changes. Each branch sets the visibility of the hands-up view,
 * whiteboard container, video chat area, screen view container and logo on the fragment. The two
 * non-live branches also hand start and finish times to showLiveStatus. Any other value, including
 * null, matches no branch and leaves the views as they were.
 */
package app.live.chat

import android.view.View
import androidx.lifecycle.Observer
import app.res.logInfo
import com.renterio.study.data.dto.LiveStatus

/**
 * 课程状态 0 未上课 1 上课中 2 下课
 */
class LiveStatusObserver<T>(private val fragment: InteractLiveFragment) : Observer<T> {
    override fun onChanged(t: T) {
        // The cast to Int? lets a null status through without throwing; null then falls past all
        // three branches.
        when (t as Int?) {
            0 -> {
                logInfo("liveStatus", "class not start ")
                fragment.run {
                    binding?.vfHandsup?.visibility = View.GONE
                    binding?.boardContainer?.visibility = View.GONE
                    videoChatLay?.visibility = View.GONE
                    // Passes the status stored in the fragment's live info, not the observed
                    // value.
                    showLiveStatus(
                        liveTotalInfo?.liveInfoDTO?.liveStatus,
                        liveTotalInfo?.liveInfoDTO?.liveStartTime,
                        liveTotalInfo?.liveInfoDTO?.liveFinishedTime
                    )
                    setLogoVisible(false)
                    binding?.screenViewContainer?.visibility = View.GONE
                }
            }
            1 -> {
                logInfo("InteractLiveFragment", "class up ")
                fragment.run {
                    // Only this branch reveals the views; the other two hide the same set.
                    showBoardContainer()
                    binding?.vfHandsup?.visibility = View.VISIBLE
                    videoChatLay?.visibility = View.VISIBLE
                    binding?.boardContainer?.visibility = View.VISIBLE
                    setLogoVisible(true)
                    binding?.screenViewContainer?.visibility = View.VISIBLE
                }
            }
            2 -> {
                logInfo("liveStatus", "class over ")
                fragment.run {
                    binding?.vfHandsup?.visibility = View.GONE
                    // Only the finished branch also hides the board render view itself, besides
                    // its container.
                    boardController?.boardRenderView?.visibility = View.GONE //boardView
                    binding?.boardContainer?.visibility = View.GONE
                    videoChatLay?.visibility = View.GONE

                    // Passes the transcoding status code instead of the stored status, so a
                    // finished class gets the transcoding display.
                    showLiveStatus(
                        LiveStatus.LIVE_STATUS_TRANSCODING.code,
                        liveTotalInfo?.liveInfoDTO?.liveStartTime,
                        liveTotalInfo?.liveInfoDTO?.liveFinishedTime
                    )
                    setLogoVisible(false)
                    binding?.screenViewContainer?.visibility = View.GONE
                }
            }
        }
    }
}
