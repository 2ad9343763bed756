package app.live.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ItemListAdapter
import app.base.LoadingFragment
import app.error.ServerApi
import app.live.report.ErrorLogger
import app.live.report.ForbidSuccessLogger
import app.util.subscribeIoToMain
import com.renterio.study.data.dto.LiveTotalInfoDTO
import com.renterio.study.databinding.FragmentChatBinding
import com.renterio.study.module.live.viewmodel.LiveViewModel
import com.pijiang.edu.R
import com.tencent.imsdk.TIMManager
import kotlinx.android.synthetic.main.fragment_chat.*

class LiveChatFragment : LoadingFragment() {

    private var groupId: String? = null
    private lateinit var viewModel: LiveViewModel
    private var chatLoaded = false
    private var unreadCount = 0
    private var isVideoOn = false
    private var autoScroll = true
    private var liveInfo: LiveTotalInfoDTO? = null

    private var messageListener = MessageListener(this)

    // True only once a mute status has been posted and it equals DEFAULT_STATE; a null value
    // counts as not stopped.
    val isLiveStopped: Boolean
        get() {
            val it = viewModel.muteStatus.value
            return it != null && it == DEFAULT_STATE
        }

    fun loginIm() {
        // Login happens only after the room info has arrived; without it this call does nothing.
        liveInfo?.let { liveInfo ->
            TIMManager.getInstance().login(liveInfo.tencentAccountDTO?.identifier,
                liveInfo.userSig, LoginCallback(this))
        }
    }

    companion object {
        private const val DEFAULT_STATE = 0

        @JvmStatic
        fun sendMicCameraState(v: LiveChatFragment, userId: String?, enable: Boolean, speak: Boolean) {
            // The request is sent only when both the group id and the user id are known; otherwise
            // nothing happens.
            v.groupId?.let { groupId ->
                userId?.let { id ->
                    ServerApi.instance
                        .muteLiveUser(groupId, id, if (enable) "1" else "0", speak)
                        .subscribeIoToMain(ErrorLogger.instance, onSuccessAction = ForbidSuccessLogger(id))
                }
            }
        }

        @JvmStatic
        fun scrollToBottom(v: LiveChatFragment) {
            // Auto-scroll is switched off elsewhere, so new messages do not pull the list away
            // from what the user is reading.
            if (!v.autoScroll) return
            // A null adapter yields 1 - 1 = 0, and an empty list yields -1, which the check below
            // skips.
            val count = ((v.rv_list?.adapter?.itemCount) ?: 1) - 1
            if (count >= 0) {
                v.rv_list?.smoothScrollToPosition(count)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DataBindingUtil.inflate<FragmentChatBinding>(inflater, R.layout.fragment_chat, container,
            false).apply {
            this.viewModel = this@LiveChatFragment.viewModel
            lifecycleOwner = this@LiveChatFragment
        }.root
    }

    override fun onDestroy() {
        // Logout and cache clearing happen in onDestroy, not onDestroyView, so the session and
        // messages outlive view recreation.
        TIMManager.getInstance().logout(null)
        viewModel.messageCache2?.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ll_input_panel?.setOnClickListener(SendClickListener(this))
        viewModel.liveTotalInfo.observe(viewLifecycleOwner, RoomInfoObserver(this))
        viewModel.muteStatus.observe(viewLifecycleOwner, ForbiddenStateObserver(this))
        viewModel.stageStatusFlag.observe(viewLifecycleOwner, ConditionalRefreshObserver(this))
        rv_list?.run {
            // The adapter is kept on the view model, so the message list survives view recreation
            // and is reused rather than rebuilt.
            if (viewModel.chatAdapter == null) {
                viewModel.chatAdapter = ItemListAdapter().apply { setItems(viewModel.messageCache2.messages) }
            }
            adapter = viewModel.chatAdapter
        }
        // The click handler is attached on every view creation because the reused adapter outlives
        // the previous view.
        rv_list?.adapter.let { listAdapter ->
            if (listAdapter is ItemListAdapter) {
                listAdapter.onItemClick = ChatItemClickHandler(listAdapter, this)
            }
        }
        rv_list?.layoutManager = LinearLayoutManager(context)
        rv_list?.addOnScrollListener(ScrollStateListener(this))
        // Pull-to-refresh starts disabled; the listener and header are set up ahead of being
        // enabled.
        smartRefresh?.setEnableRefresh(false)
        smartRefresh?.setOnRefreshListener(RefreshListener(this))
        smartRefresh?.setRefreshHeader(k.k.a.b.h.b(context))
    }
}
