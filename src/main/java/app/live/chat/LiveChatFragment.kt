/*
 * Hosts the live-class chat list. It logs into the Tencent IM service with the room's account and
 * signature, binds the RecyclerView to an adapter kept on LiveViewModel, and wires observers for
 * room info, mute status and stage status. viewModel is lateinit and must be assigned before
 * onCreateView, which binds it into the layout. Companion helpers let other classes send a mute
 * request for a user and scroll the list to its last message. On destroy it logs out of IM and
 * empties the message cache.
 */
package app.live.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ItemListAdapter
import app.base.ListItem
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
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader

class LiveChatFragment : LoadingFragment() {

    /**
     * If this is null, sendMicCameraState sends nothing.
     */
    var groupId: String? = null
    lateinit var viewModel: LiveViewModel
    var chatLoaded = false
    var unreadCount = 0
    var isVideoOn = false
    /**
     * When false, scrollToBottom does nothing, so the list stays where the user left it.
     */
    var autoScroll = true
    var liveInfo: LiveTotalInfoDTO? = null

    var messageListener = MessageListener(this)

    // the views of fragment_chat under their layout ids
    val rv_list get() = view?.findViewById<RecyclerView>(R.id.rv_list)
    val smartRefresh get() = view?.findViewById<SmartRefreshLayout>(R.id.smartRefresh)
    val ll_input_panel get() = view?.findViewById<View>(R.id.ll_input_panel)
    fun echo(id: Int): View? = view?.findViewById(id)


    /**
     * True only when muteStatus holds exactly 0; a null value counts as not stopped.
     */
    val isLiveStopped: Boolean
        get() {
            val it = viewModel.muteStatus.value
            return it != null && it == DEFAULT_STATE
        }

    /**
     * Does nothing until liveInfo is set; LoginCallback receives the login result.
     */
    fun loginIm() {
        liveInfo?.let { liveInfo ->
            TIMManager.getInstance().login(liveInfo.tencentAccountDTO?.identifier,
                liveInfo.userSig, LoginCallback(this))
        }
    }

    companion object {
        private const val DEFAULT_STATE = 0

        @JvmStatic
        fun sendMicCameraState(v: LiveChatFragment, userId: String?, enable: Boolean, speak: Boolean) {
            // Sends only when both groupId and userId are non-null; enable becomes "1" or "0",
            // speak is passed as is, and errors go to ErrorLogger while success goes to
            // ForbidSuccessLogger for that id.
            v.groupId?.let { groupId ->
                userId?.let { id ->
                    ServerApi.instance
                        .muteLiveUser(groupId, id, if (enable) "1" else "0", speak)
                        .subscribeIoToMain(ErrorLogger(), onSuccessAction = ForbidSuccessLogger(id))
                }
            }
        }

        @JvmStatic
        fun scrollToBottom(v: LiveChatFragment) {
            if (!v.autoScroll) return
            // Five items give position 4; an empty adapter gives -1 and is skipped; with no list
            // or adapter the fallback of 1 gives 0, and the null list ignores the call.
            val count = ((v.rv_list?.adapter?.itemCount) ?: 1) - 1
            if (count >= 0) {
                v.rv_list?.smoothScrollToPosition(count)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reading viewModel here throws if it has not been assigned yet; the lifecycle owner lets
        // LiveData bindings update the views.
        return DataBindingUtil.inflate<FragmentChatBinding>(inflater, R.layout.fragment_chat, container,
            false).apply {
            this.viewModel = this@LiveChatFragment.viewModel
            lifecycleOwner = this@LiveChatFragment
        }.root
    }

    override fun onDestroy() {
        // Logs out with no callback and clears the cached messages that the chat adapter was built
        // over.
        TIMManager.getInstance().logout(null)
        viewModel.messageCache?.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ll_input_panel?.setOnClickListener(SendClickListener(this))
        // Observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed and added again on recreation.
        viewModel.liveTotalInfo.observe(viewLifecycleOwner, RoomInfoObserver(this))
        viewModel.muteStatus.observe(viewLifecycleOwner, ForbiddenStateObserver(this))
        viewModel.stageStatusFlag.observe(viewLifecycleOwner, ConditionalRefreshObserver(this))
        rv_list?.run {
            // The adapter is created only once per view model, over messageCache.items with
            // ChatTextViewHolder for chat messages; later views reuse it and keep the messages.
            if (viewModel.chatAdapter == null) {
                viewModel.chatAdapter = ItemListAdapter().apply { setItems(viewModel.messageCache.items); holders[ListItem.types.chatMessage] = ::ChatTextViewHolder }
            }
            adapter = viewModel.chatAdapter
        }
        rv_list?.adapter.let { listAdapter ->
            if (listAdapter is ItemListAdapter) {
                // The click handler is set again on each view creation so it points at this
                // fragment, not an earlier one.
                listAdapter.onItemClick = ChatItemClickHandler(listAdapter, this)
            }
        }
        rv_list?.layoutManager = LinearLayoutManager(context)
        rv_list?.addOnScrollListener(ScrollStateListener(this))
        // Pull-to-refresh starts disabled; LiveChatRefresher handles it once it is enabled.
        smartRefresh?.setEnableRefresh(false)
        smartRefresh?.setOnRefreshListener(LiveChatRefresher(this))
        smartRefresh?.setRefreshHeader(ClassicsHeader(context))

    }
}
