/*
 * Reacts to VOD player events for the live fragment. Start applies a pending seek, fetches the
 * learn record when none is loaded, and saves. Progress saves only after jumps of more than 30
 * from the last saved position. Pause may request a pause ad for the current term, then saves.
 * Seek and end save, resume reloads the server timestamp, and speed changes are copied to the view
 * model.
 */
package app.live.chat

import app.error.ServerApi
import app.live.report.getPauseAd
import app.live.report.VideoRecordGetHandler
import app.util.execute
import app.res.logDebug
import com.renterio.study.data.dto.VideoDTO
import com.tencent.liteav.demo.play.VodPlayerView
import kotlin.jvm.internal.Ref
import kotlin.math.abs

// 播放状态变化时保存学习记录
class PlayStatusListener(
    private val fragment: LiveFragment,
    private val video: VideoDTO?
) : VodPlayerView.OnPlayStatusListener {
    override fun onStart() {
        logDebug("LiveActivity", "onStart")
        // offsetStart is divided by 1000 for seekTo, so 90000 seeks to 90. It is then cleared to
        // 0, so later starts do not seek again.
        fragment.viewModel.videoBarPoint?.offsetStart?.let {
            if (it != 0) fragment.player?.seekTo(it / 1000)
        }
        fragment.viewModel.videoBarPoint?.offsetStart =
            0

        video?.run {
            val viewModel = fragment.viewModel
            // The result goes to VideoRecordGetHandler with this view model.
            if (viewModel.sceneId != 0L && viewModel.videoLearnInfo.value == null) {
                ServerApi.getInstance().getVideoLearnRecord(this.id, fragment.viewModel.sceneId)
                    .execute(onNext = VideoRecordGetHandler(viewModel))
            }
            fragment.saveLearnRecord()
        }
    }

    override fun onProgress(progress: Int, duration: Int) {
        // Throttles saves. With lastPosition 100, progress 125 only updates learnTime. Progress
        // 131 saves, moves lastPosition to 131 and sets pageState to 1.
        if (abs((progress - fragment.lastPosition)) > 30) {
            video?.run {
                val viewModel = fragment.viewModel
                viewModel.lastInteractReportTime = progress.toLong()
                fragment.saveLearnRecord()
            }
            fragment.lastPosition = progress
            fragment.pageState = 1 // 播放中
        }
        fragment.learnTime = progress
        logDebug("LiveActivity", "mLastProgress:" + fragment.learnTime)
    }

    override fun onPause() {
        logDebug("LiveActivity", "onPause")
        // 课程暂停时看是否有暂停广告，仅 com.pijiang.edu 包查询
        val viewModel = fragment.viewModel
        if ("com.pijiang.edu" == "com.pijiang.edu") {
            val termLong = fragment.viewModel.liveTotalInfo.value?.liveInfoDTO?.termId ?: 0L
            // The term id is passed to getPauseAd as a LongRef. A 0 from the live info falls back
            // to currentTermId, and a 0 there as well skips the request.
            val termId = Ref.LongRef().apply { element = termLong }
            if (termId.element == 0L) termId.element = viewModel.currentTermId
            if (0L != termId.element) {
                viewModel.launch { getPauseAd(viewModel, termId) }
            }
        }
        // Saved on every pause, whether or not an ad is requested.
        fragment.saveLearnRecord()
    }

    override fun onResume() {
        logDebug("LiveActivity", "onResume")
        // Only refreshes the server timestamp; nothing is saved on resume.
        fragment.viewModel.loadServerTimeStamp()
    }

    override fun onSeek(position: Int) {
        val viewModel = fragment.viewModel
        viewModel.lastInteractReportTime = position.toLong()
        fragment.saveLearnRecord()
    }

    override fun onEnd() {
        logDebug("LiveActivity", "onEnd")
        fragment.pageState = 2 // 播放结束


        // Unlike onPause and onSeek, start, progress and end save only when a video was supplied.
        video?.run {
            fragment.saveLearnRecord()
        }
    }

    override fun onSpeedChanged(currentSpeed: Float) {
        fragment.viewModel.playbackSpeed = currentSpeed
    }
}
