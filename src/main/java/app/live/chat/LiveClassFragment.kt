/*
 * Shows a live class. It binds LiveViewModel to the layout and observes the total info, the active
 * flag and the stage status. When the class is not living it shows a status overlay; when it is
 * living it starts heartbeat reporting. It listens for network changes and, on mobile data, checks
 * a stored preference before playback goes on. Teardown in onDestroyView unregisters, resets the
 * player, stops the heartbeat, sends a final heartbeat while living and reports that the user
 * left.
 */
package app.live.chat

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.base.LoadingFragment
import app.data.dao.AppKeyValueUtils
import app.error.ServerApi
import app.live.overlay.LiveStatusView
import app.live.report.startHeartBeatCoroutine
import app.live.report.IgnoreBooleanAction
import net.ixtero.NetStateListener
import net.ixtero.NetStateMonitor
import net.ixtero.NetType
import app.res.digest
import app.res.logDebug
import app.res.observeIds
import app.util.execute
import com.renterio.study.data.dto.LiveInfoDTO
import com.renterio.study.data.dto.LiveStatus
import com.renterio.study.databinding.FragmentLiveBinding
import com.renterio.study.module.live.viewmodel.LiveViewModel
import com.pijiang.edu.R
import com.tencent.liteav.demo.play.LivePlayerView

class LiveClassFragment : LoadingFragment(), NetStateListener {
    /**
     * This must be set before onCreateView, which reads it; otherwise lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: LiveViewModel
    var liveInfo: LiveInfoDTO? = null

    var playerView: LivePlayerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = DataBindingUtil.inflate<FragmentLiveBinding>(inflater, R.layout.fragment_live, container, false).apply {
        this.viewModel = this@LiveClassFragment.viewModel
        // Setting the lifecycle owner lets LiveData expressions in the layout update themselves.
        lifecycleOwner = this@LiveClassFragment
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        viewModel.liveTotalInfo.observe(viewLifecycleOwner, LiveTotalInfoObserver(this))

        viewModel.classActiveFlag.observe(viewLifecycleOwner,
            PlayerPauseObserver(this)
        )
        viewModel.onStageStatus?.observe(viewLifecycleOwner, LiveClassStatusObserver(this))
        // A null liveInfo gives a null status, which is not the living code, so the status overlay
        // is shown with null times.
        if (liveInfo?.liveStatus  != LiveStatus.LIVE_STATUS_LIVING.code) showLiveStatus(
                        liveInfo?.liveStatus,
                        liveInfo?.liveStartTime,
                        liveInfo?.liveFinishedTime
                    )
                else { startHeartBeat() }
        NetStateMonitor.register(context, this)

        viewModel.loadServerTimeStamp()
    }

    override fun initData() {
        viewCache?.clear()
    }

    /**
     * Maps view id to view. It is created on first lookup and cleared in initData and
     * onDestroyView.
     */
    private var viewCache: HashMap<Int, View>? = null

    fun <T : View> findCachedView(viewId: Int): T? {
        // A cached entry is returned if present. Otherwise the id is looked up in the fragment
        // view and the result stored. A null result is not cached, so it is looked up again next
        // time.
        return (viewCache ?: HashMap<Int, View>().also { viewCache = it })[viewId] as? T ?: (view?.findViewById<T>(viewId))?.also {
            viewCache!![viewId] = it
        }
    }

    fun showLiveStatus(
        liveStatus: Int?,
        liveStartTime: Long?,
        liveFinishedTime: Long?
    ) {
        val liveStatusView =
            LiveStatusView(context!!, liveStatus, liveStartTime, liveFinishedTime)
        // Removes any earlier overlay so only one status view is shown. Throws if the container id
        // is not in the view.
        findCachedView<FrameLayout>(com.renterio.study.R.id.container)!!.removeAllViews()
        findCachedView<FrameLayout>(com.renterio.study.R.id.container)!!.addView(liveStatusView)
    }

    fun startHeartBeat() {
        // A lastReportTime of 0 means nothing has been reported yet, so the coroutine is launched.
        // Otherwise one message with what 1 is posted, after removing pending ones so they are not
        // queued twice.
        if (viewModel.lastReportTime == 0.toLong()) {
            viewModel.launch { viewModel.startHeartBeatCoroutine() }
        } else {
            viewModel.heartBeatHandler.removeMessages(1)
            viewModel.heartBeatHandler.sendMessage(Message.obtain().apply {
                what = 1
            })
        }
    }

    fun stopHeartBeat() {
        logDebug("heartbeat", "stopHeartBeat")
        // Only removes pending what 1 messages from the handler.
        viewModel.heartBeatHandler.removeMessages(1)
    }

    override fun onDestroyView() {
        NetStateMonitor.unregister(context, this)
        playerView?.resetPlayer()
        stopHeartBeat()
        val liveTotalInfoDTO = viewModel.liveTotalInfo.value
        val liveId = liveTotalInfoDTO?.liveInfoDTO?.id
        val lastReportTime = viewModel.lastReportTime
        val sDkAppId = liveTotalInfoDTO?.sDkAppId
        // Hashes the three values joined with no separator. For example liveId 5, time 100 and app
        // id 7 give "51007"; a null becomes "null".
        val digkey = digest("$liveId$lastReportTime$sDkAppId")
        val groupId = liveTotalInfoDTO?.groupId
        // The final heartbeat goes out only while liveInfo says the class is living.
        if (liveInfo?.liveStatus == LiveStatus.LIVE_STATUS_LIVING.code)
        viewModel.sendHeartBeat(liveId, lastReportTime, digkey, groupId)
        // Hands live id and group id to observeIds with a callback that reports the exit through
        // exitLiveUser; IgnoreBooleanAction receives the result.
        observeIds(liveTotalInfoDTO?.liveInfoDTO?.id, groupId, { id1, id2 ->
            viewModel.apply {
                ServerApi.getInstance().exitLiveUser(id1, id2).execute(
                    onNext = IgnoreBooleanAction()
                )
            }
        })
        super.onDestroyView()
        // Cleared after teardown so a re-created view never gets views from the destroyed one.
        viewCache?.clear()
    }

    /**
     * Built on first access and then reused for every later warning.
     */
    val netStateDialog by lazy { NetStateDialogFactory(this).invoke() }

    override fun onNetworkChanged(netType: NetType) {
        when (netType) {
            NetType.WIFI -> {
                // do nothing for now
            }
            NetType.CMWAP,
            NetType.CMNET -> {
                // On mobile data it reads "key_use_flow", defaulting to true, and NetFlowCallback
                // gets the value.
                AppKeyValueUtils.getBooleanAsync(key = "key_use_flow", cb = NetFlowCallback(this), def = true)
            }
            NetType.NONE, NetType.AUTO -> {


                // don't care now
            }
        }
    }


}
