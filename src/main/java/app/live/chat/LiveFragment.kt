/*
 * Plays a recorded live video in a Tencent VOD player and keeps learning progress in the shared
 * LiveViewModel. onViewCreated wires view-model observers that pause, resume or seek the player,
 * requests section bar points, starts playback of videoDTO and registers for network changes.
 * onDestroyView undoes the registration, resets the player and saves a learn record. On some
 * network types a lazily built dialog asks whether to keep watching, pausing playback first. Views
 * are found through echo, whose cache is cleared whenever the view hierarchy goes away.
 */
package app.live.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.base.LoadingFragment
import app.live.report.videoRecordSaveCoroutine
import app.dialog.AlertDialogBuilder
import app.error.ServerApi
import app.live.report.VideoBarPointsCallback
import net.ixtero.NetStateListener
import net.ixtero.NetStateMonitor
import net.ixtero.NetType
import kotlin.jvm.internal.Ref
import app.res.AppUtils
import app.data.dao.AppKeyValueUtils
import app.util.execute
import com.renterio.study.data.dto.VideoDTO
import com.renterio.study.databinding.FragmentLiveBinding
import com.renterio.study.module.live.viewmodel.LiveViewModel
import com.renterio.study.R as StudyR
import com.pijiang.edu.R
import com.tencent.liteav.demo.play.SuperPlayerModel
import com.tencent.liteav.demo.play.VodPlayerView
import com.tencent.liteav.demo.play.v3.SuperPlayerVideoId

class LiveFragment : LoadingFragment(), NetStateListener {
    var videoDTO: VideoDTO? = null

    var player: VodPlayerView? = null

    var lastPosition = 0

    /**
     * Must be assigned by the creator before onCreateView, which binds it; most callbacks below
     * read it, and an unassigned value throws.
     */
    lateinit var viewModel: LiveViewModel

    /**
     * A learn record is saved on view destruction only while this is 1.
     */
    var pageState = 1

    /**
     * Copied into viewModel.lastInteractReportTime just before the save in onDestroyView, so it
     * becomes the reported learn time.
     */
    var learnTime = 0

    /**
     * Built once, on first use. The checkbox state and content view sit in Ref boxes, so the
     * positive and negative actions share the same instances the dialog shows.
     */
    private val netStateDialog by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val switchFlowDialogContentView = Ref.ObjectRef<View>().apply { element = View.inflate(activity, com.pijiang.edu.R.layout.netstate_sub_item, null) }

        var switchFlowDialogFlowChecked = Ref.BooleanRef()
        var switchFlowDialog = AlertDialogBuilder()

        switchFlowDialog.message = "当前未连接WIFI,使用手机流量观看可能会产生大量流量费用"
        switchFlowDialog.positiveText = "继续观看"
        switchFlowDialog.positiveListener = SwitchFlowAction(
            this,
            switchFlowDialogFlowChecked,
            switchFlowDialogContentView
        )
        switchFlowDialog.positiveTextColor = 0
        switchFlowDialog.negativeText = "返回"
        switchFlowDialog.cancelListener = null
        switchFlowDialog.negativeTextColor = 0
        switchFlowDialog.negativeListener = NetworkFlowCheckAction(this, switchFlowDialogFlowChecked)

        switchFlowDialog.contentView = switchFlowDialogContentView.element
        switchFlowDialog
    }

    override fun onDestroyView() {
        //取消监听网络状态
        NetStateMonitor.unregister(activity, this)
        player?.resetPlayer()
        // Nothing is saved without a video or when pageState is not 1. learnTime is copied first
        // because the sign and log in saveLearnRecord read lastInteractReportTime.
        if (videoDTO != null && pageState == 1) {
            viewModel.lastInteractReportTime = learnTime.toLong()
            saveLearnRecord()
        }
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy, so the cache is emptied to force fresh
        // lookups against the next view.
        viewCache?.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentLiveBinding>(
            inflater, R.layout.fragment_live,
            container, false
        )
        binding.viewModel = viewModel
        // Lets LiveData expressions in the layout update with this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Playback follows classActiveFlag. Before the player is prepared, the wanted pause state
        // goes to pauseWhenPrepared instead of calling resume or pause directly.
        viewModel.classActiveFlag.observe(viewLifecycleOwner, Observer {
            val localPlayer = player
            if (it) {
                if (localPlayer?.isPrepared == true) {
                    localPlayer.resume()
                } else {
                    localPlayer?.pauseWhenPrepared(false)
                }
            } else {
                if (localPlayer?.isPrepared == true) {
                    localPlayer.pause()
                } else {
                    localPlayer?.pauseWhenPrepared(true)
                }
            }
        })

        viewModel.videoLearnInfo.observe(viewLifecycleOwner, Observer {
            // Resumes from the stored learn time only when no bar point is set and that time
            // exceeds 10, landing 2 earlier: 125 seeks to 123. A time of 10 or a missing record
            // leaves playback at its start.
            if (viewModel.videoBarPoint == null) {
                if (it.videoVisitRecordDTO?.currentLearnTime ?: 0 > 10) {
                    player?.seekTo(it.videoVisitRecordDTO.currentLearnTime.toInt() - 2)
                }
            }
        })

        viewModel.videoPauseAd.observe(viewLifecycleOwner, PauseAdObserver(this))

        val sectionInfoUpdater = SectionInfoUpdater(this)

        // Bar points are requested only for a known live id; a missing id counts as 0 and skips
        // the request.
        val liveId = viewModel.liveTotalInfo.value?.liveInfoDTO?.id ?: 0L
        if (liveId != 0L) {
            ServerApi.getInstance().getPlaybackBarPoints(liveId)
                .execute(onNext = VideoBarPointsCallback(sectionInfoUpdater))
        }

        videoDTO?.let {
            //开始播放视频
            player = VodPlayerView(activity)
            player!!.setControllderShowHide(CloseButtonVisibilityListener(this))
            (echo(StudyR.id.container) as FrameLayout).removeAllViews()
            (echo(StudyR.id.container) as FrameLayout).addView(player)

            var playbackParam = SuperPlayerModel()
            // A missing appId becomes 0.
            playbackParam.appId = it.appId?.toInt() ?: 0
            playbackParam.videoId = SuperPlayerVideoId().also { videoParam ->
                videoParam.fileId = it.tencentFileId
            }

            player?.playWithModel(playbackParam)

            player?.setOnPlayStatusListtener(
                PlayStatusListener(
                    this,
                    it
                )
            )

            // The video id becomes pendingSceneId, which later goes into the sign built in
            // saveLearnRecord.
            viewModel.pendingSceneId = it.id
        }

        // Registered after playback setup and unregistered first in onDestroyView.
        NetStateMonitor.register(activity, this)

        viewModel.loadServerTimeStamp()
    }

    override fun onNetworkChanged(netType: NetType) {
        // Cases follow NetType's declaration order: only the values at ordinals 2 and 3 are
        // handled. key_use_flow defaults to true, and only a false value goes on. classActiveFlag
        // is set false before the dialog shows, so the observer above pauses the player.
        when (netType.ordinal) {
            2,
            3 -> AppKeyValueUtils.readBoolean("key_use_flow", {
                if (!it) {
                    // Without a fragment manager nothing happens, not even the pause.
                    if (fragmentManager != null) {
                        viewModel.classActiveFlag.value = false
                        fragmentManager?.let {
                            netStateDialog.show(it, "video")
                        }
                    }
                }
            }, true)
        }
    }

    override fun initData() {
        viewCache?.clear()
    }

    fun saveLearnRecord() {
        val model = viewModel
        val sceneId = model.sceneId
        // Skips only when sceneId is exactly 0; a null sceneId still saves.
        if (sceneId == null || sceneId != 0L) {
            val tencentAppId = model.liveTotalInfo.value?.tencentAppId
            // Starting from a String makes each + append text, so null fields appear as "null" in
            // the hashed text. The MD5 of that text is passed to the save coroutine as the sign.
            val sign = AppUtils.md5(
"" + model.sceneId + model.pendingSceneId + model.lastReportTime + model.lastInteractReportTime + model.playbackSpeed + tencentAppId)
            model.launch { model.videoRecordSaveCoroutine(sign) }

            AppUtils.logInfo("LiveViewModel", "videoRecordSave:currentLearnTime=" + model.lastInteractReportTime)
        }
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Returns a cached view by id and fills the cache from the current root on a miss. With no
     * root it returns null. A lookup that finds nothing stores null, so the next call searches
     * again.
     */
    open fun echo(@IdRes id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(id)
        if (view == null) {
            val root = getView() ?: return null
            view = root.findViewById(id)
            viewCache?.put(id, view)
        }
        return view
    }

    companion object
}
