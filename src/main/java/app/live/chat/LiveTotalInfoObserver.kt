/*
 * Drives the live class screen's player from live info updates. The current player sits in the
 * fragment's playerView field, which PlayerPauseObserver also pauses and resumes. Each living
 * update with a non-empty pull URL builds a new player, puts it alone in the container and plays a
 * model. When the model has no URL list yet, a list of three qualities is derived from the flv
 * URL. The transcoding and ended branches read their status and times from the nested liveInfoDTO.
 */
package app.live.chat

import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.renterio.study.R
import com.renterio.study.data.dto.LiveStatus
import com.renterio.study.data.dto.LiveTotalInfoDTO
import com.tencent.liteav.demo.play.LivePlayerView
import com.tencent.liteav.demo.play.SuperPlayerModel
import com.tencent.liteav.demo.play.SuperPlayerModel.SuperPlayerURL
import java.util.ArrayList

/**
 * Reacts to live info. While living, it builds a fresh player (stopping the old one) and starts the heartbeat;
 * transcoding or ended shows the status and stops the heartbeat. Other codes are ignored.
 */
class LiveTotalInfoObserver<T>(private val fragment: LiveClassFragment) : Observer<T> {
    override fun onChanged(t: T) {
        val data = t as LiveTotalInfoDTO
        val liveStatus = data.liveStatus
        when (liveStatus) {
            LiveStatus.LIVE_STATUS_LIVING.code -> {
                val pullUrl = data.normalLivePullUrl
                pullUrl?.let { url ->
                    if (url.isNotEmpty()) {
                        // A new player is built on every living update, even when the URL has not
                        // changed.
                        val player = LivePlayerView(fragment.requireContext())
                        // The player it replaces stops before it is detached.
                        fragment.playerView?.resetPlayer()
                        fragment.playerView = player
                        player?.setControllderShowHide(ControlVisibilityListener(fragment))

                        // Clearing the container first leaves only the new player in it.
                        fragment.findCachedView<FrameLayout>(R.id.container)!!.removeAllViews()
                        fragment.findCachedView<FrameLayout>(R.id.container)!!.addView(player)

                        val model = SuperPlayerModel().apply {
                            this.url = url
                            val urls: MutableList<SuperPlayerURL>? = this.multiURLs
                            if (urls == null) {
                                this.multiURLs = ArrayList<SuperPlayerURL>()
                                // Example: "x/abc.flv?k=1" splits into "x/abc" and "?k=1", giving
                                // "x/abc_hd.flv?k=1" and "x/abc_sd.flv?k=1" after the original
                                // URL. A URL without ".flv" yields one piece and no quality list.
                                // Pieces after a second ".flv" are dropped.
                                val urlStrs = url.split(".flv")
                                if (urlStrs!!.size >= 2) {
                                    this.multiURLs.add(
                                        SuperPlayerURL(
                                            url, "超高清"
                                        )
                                    )

                                    val sdUrl = urlStrs[0] + "_sd.flv" + urlStrs[1] //标清
                                    val hdUrl = urlStrs[0] + "_hd.flv" + urlStrs[1] //高清
                                    this.multiURLs.add(
                                        SuperPlayerURL(
                                            hdUrl, "高清"
                                        )
                                    )
                                    this.multiURLs.add(
                                        SuperPlayerURL(
                                            sdUrl, "标清"
                                        )
                                    )
                                }
                            }
                            // Play type 2 is used for normal lives and 4 for interactive ones.
                            // Otherwise the model's default is kept.
                            if (data.isNormalLive) {
                                this.playType = 2
                            } else if (data.isInteractLive) {
                                this.playType = 4
                            }
                        }

                        fragment.playerView?.playWithModel(model)

                        // The heartbeat starts only after play has begun on the new player.
                        fragment.startHeartBeat()
                    }
                }
            }
            // Status and times come from the nested liveInfoDTO, not from the top-level
            // liveStatus.
            LiveStatus.LIVE_STATUS_TRANSCODING.code -> {
                fragment.showLiveStatus(
                    data.liveInfoDTO.liveStatus,
                    data.liveInfoDTO.liveStartTime,
                    data.liveInfoDTO.liveFinishedTime
                )
                fragment.stopHeartBeat()
            }

            LiveStatus.LIVE_STATUS_END.code -> {
                fragment.showLiveStatus(
                    data.liveInfoDTO.liveStatus,
                    data.liveInfoDTO.liveStartTime,
                    data.liveInfoDTO.liveFinishedTime
                )
                fragment.stopHeartBeat()
                // the lesson is over: the end-of-lesson course ads show (LiveActivity observes videoPausedFlag)
                fragment.viewModel.videoPausedFlag.value = true
            }
            else -> {
                // nothing to do
            }

        }
    }
}
