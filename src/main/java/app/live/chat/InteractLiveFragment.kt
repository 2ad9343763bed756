/*
 * Hosts the student side of an interactive live class. It shows the teaching whiteboard or a
 * shared screen, tracks which users have camera or microphone on, and turns class signalling
 * messages into LiveData updates on LiveViewModel. Classroom SDK callbacks and group custom
 * messages come in, and the code answers by posting to view model LiveData, which the observers
 * registered in onViewCreated apply to the UI, and by reporting the user's own actions through
 * reportOnStage. The view model must be assigned before onCreateView, and onDestroyView and onStop
 * report hand, camera and mic release and tear the classroom session down.
 */
package app.live.chat

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.base.ListItem
import app.base.PermissionFragment
import app.dialog.AlertDialogBuilder
import app.error.ServerApi
import app.live.overlay.LiveStatusView
import app.live.report.ErrorLogWithCallback
import app.live.report.QuitInteractClassErrorLogger
import app.live.report.QuitInteractClassNextLogger
import app.live.report.RoleInfoCallback
import net.ixtero.NetStateListener
import net.ixtero.NetStateMonitor
import net.ixtero.NetType
import app.res.AppUtils
import app.util2.ScreenUtils
import app.util.execute
import com.renterio.study.data.dto.LiveTotalInfoDTO
import com.renterio.study.data.dto.TicUserInfo
import com.renterio.study.databinding.FragmentInteractLiveBinding
import com.renterio.study.module.live.ui.LiveActivity
import com.renterio.study.module.live.ui.VideoChatLay
import com.renterio.study.module.live.viewmodel.LiveViewModel
import com.pijiang.edu.R
import com.tencent.imsdk.TIMMessage
import com.tencent.teduboard.TEduBoardController
import com.tencent.tic.core.TICManager
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import org.json.JSONObject
import unnamed.LiveInteractClickListener
import unnamed.LiveStateObserver

/**
 * Registered with the classroom SDK as event listener and with NetStateMonitor as network
 * listener. The board callback, message listener and IM status listener below are separate objects
 * held in fields so the same instances can be handed to the SDK and later removed.
 */
class InteractLiveFragment : PermissionFragment(), TICManager.TICEventListener, NetStateListener {
    /**
     * lateinit, so it must be set before onCreateView, where it is bound to the layout; otherwise
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: LiveViewModel
    var ticManager: TICManager? = null
    var trtcCloud: TRTCCloud? = null
    @JvmField var videoChatLay: VideoChatLay? = null
    /**
     * Filled in by onTEBInit from ticManager; its render view is what onDestroyView detaches from
     * the board container.
     */
    var boardController: TEduBoardController? = null
    lateinit var liveActivity: LiveActivity
    /**
     * Built in onViewCreated from the cancel_speak_lay layout, and dismissed once the user's own
     * camera and mic have both gone off.
     */
    @JvmField var popupWindow: PopupWindow? = null
    var liveTotalInfo: LiveTotalInfoDTO? = null
    /**
     * At most one timer runs at a time, because startCountDown cancels the previous one before it
     * replaces this field.
     */
    var countDownTimer: CountDownTimer? = null
    @JvmField var binding: FragmentInteractLiveBinding? = null
    var classId: Long? = 0L
    var courseName: String? = ""
    var userSig: String? = ""
    var roomId: Long? = 0L
    /**
     * Compared against the user ids in SDK callbacks and signalling messages to tell the local
     * user's own streams from other users' streams.
     */
    @JvmField var userId: String? = ""
    /**
     * Only sub-stream (screen share) events for this id are rendered; onTICUserSubStreamAvailable
     * ignores sub streams from any other user.
     */
    var subStreamUserId: String? = ""
    var boardUserId: String? = ""
    var liveType: Int? = 0
    var netState: Int? = 0
    var clientType: Int? = 0
    var boardCallback: TEduBoardController.TEduBoardCallback = object : TEduBoardController.TEduBoardCallback {
        // Runs once the whiteboard SDK is ready. It turns on data sync, turns off drawing and
        // hides video controls, so the student can only watch the board, and then puts the board's
        // render view into boardContainer.
        override fun onTEBInit() {
            AppUtils.log("blackboard", "onTEBInit")
            AppUtils.log("InteractLiveFragment", "add board addBoardView thread:" + Thread.currentThread())
            // The controller is read from ticManager here, not before, so the field is only
            // non-null after the board has signalled init.
            boardController = ticManager?.boardController
            boardController?.setDataSyncEnable(true)
            boardController?.setDrawEnable(false)
            boardController?.showVideoControl(false)
            if (boardController == null) {
                AppUtils.log("InteractLiveFragment", "add board board is null")
                return
            }
            if (boardController?.boardRenderView == null) {
                AppUtils.log("InteractLiveFragment", "add board boardRenderView is null")
                return
            }
            val boardParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // An Android View can have only one parent, and addView throws if the child is still
            // attached. So a render view left in an earlier container is detached first.
            if (boardController?.boardRenderView?.parent != null) {
                AppUtils.log("InteractLiveFragment", "add board parent not null")
                (boardController?.boardRenderView?.parent as ViewGroup).removeView(boardController?.boardRenderView)
            }
            boardController?.boardRenderView?.setVisibility(View.VISIBLE)
            // MATCH_PARENT on both axes makes the board fill the container.
            binding?.boardContainer?.addView(boardController?.boardRenderView, boardParams)
            AppUtils.log("InteractLiveFragment", "add board success")
        }

        override fun onTEBDeleteFile(s: String?) {
            AppUtils.log("blackboard", "onTEBDeleteFile")
        }

        override fun onTEBRectSelected() {}
        override fun onTEBAddTranscodeFile(s: String?) {
            AppUtils.log("blackboard", "onTEBAddTranscodeFile")
        }

        override fun onTEBAddBoard(list: List<String>?, s: String?) {
            AppUtils.log("blackboard", "onTEBAddBoard:$s")
        }

        override fun onTEBDeleteBoard(list: List<String>?, s: String?) {
            AppUtils.log("blackboard", "onTEBDeleteBoard:$s")
        }

        override fun onTEBGotoBoard(s: String?, s1: String?) {
            AppUtils.log("blackboard", "onTEBGotoBoard")
        }

        override fun onTEBUndoStatusChanged(b: Boolean) {
            AppUtils.log("blackboard", "onTEBUndoStatusChanged:$b")
        }

        override fun onTEBRedoStatusChanged(b: Boolean) {
            AppUtils.log("blackboard", "onTEBRedoStatusChanged")
        }

        override fun onTEBSyncData(s: String?) {
            AppUtils.log("blackboard", "onTEBSyncData:$s")
        }

        override fun onTEBGotoStep(boardStep: Int, totalStep: Int) {
            AppUtils.log("blackboard", "onTEBGotoStep:$boardStep $totalStep")
        }

        override fun onTEBHistroyDataSyncCompleted() {
            AppUtils.log("blackboard", "onTEBHistroyDataSyncCompleted")
        }

        override fun onTEBError(code: Int, msg: String?) {
            AppUtils.log("blackboard", "onTEBError")
        }

        override fun onTEBWarning(code: Int, msg: String?) {
            AppUtils.log("blackboard", "onTEBWarning")
        }

        override fun onTEBVideoStatusChanged(video_id: String?, BOARD_VIDEO_EVENT_PLAY_TIME_CHANGE: Int, playTime: Float, duration: Float) {
            AppUtils.log("blackboard", "onTEBVideoStatusChanged")
        }

        override fun onTEBAddImageElement(s: String?) {
            AppUtils.log("blackboard", "onTEBAddImageElement string = $s")
        }

        override fun onTEBAddImagesFile(s: String?) {}
        override fun onTEBFileUploadStatus(fileId: String?, status: Int, retCode: Int, msg: String?) {
            AppUtils.log("blackboard", "onTEBFileUploadStatus")
        }

        override fun onTEBFileTranscodeProgress(fileId: String?, tips: String?, extMsg: String?, result: TEduBoardController.TEduBoardTranscodeFileResult?) {
            AppUtils.log("blackboard", "onTEBFileTranscodeProgress")
        }

        override fun onTEBFileUploadProgress(fileId: String?, totalBytes: Int, uploadBytes: Int, uploadSpeed: Int, progress: Float) {
            AppUtils.log("blackboard", "onTEBFileUploadProgress:$fileId $totalBytes $uploadBytes $uploadSpeed $progress")
        }

        override fun onTEBSwitchFile(s: String?) {
            AppUtils.log("blackboard", "onTEBSwitchFile:$s")
        }

        override fun onTEBImageStatusChanged(s: String?, url: String?, code: Int) {
            AppUtils.log("blackboard", "onTEBImageStatusChanged:$s $url $code")
        }

        override fun onTEBBackgroundH5StatusChanged(type: String?, url: String?, state: Int) {
            AppUtils.log("blackboard", "onTEBBackgroundH5StatusChanged")
        }

        override fun onTEBSetBackgroundImage(url: String?) {
            AppUtils.log("blackboard", "onTEBSetBackgroundImage:$url")
        }

        override fun onTEBH5FileStatusChanged(s: String?, i: Int) {
            AppUtils.log("blackboard", "onTEBH5FileStatusChanged")
        }
    }

    /**
     * lazy builds the invite dialog once, the first time it is read, and every later
     * startCountDown reuses that same instance.
     */
    val openUserDialog: AlertDialogBuilder by lazy(OpenUserDialogFactory(this))
    var messageListener: TICManager.TICMessageListener = object : TICManager.TICMessageListener {
        // The remaining message callbacks only log; class signalling arrives solely through group
        // custom messages.
        override fun onTICRecvMessage(timMessage: TIMMessage?) {
            AppUtils.log("TICMessageListener", "onTICRecvMessage message:$timMessage")
        }

        override fun onTICRecvCustomMessage(fromUserId: String?, data: ByteArray?) {
            AppUtils.log("TICMessageListener", "onTICRecvCustomMessage")
        }

        override fun onTICRecvTextMessage(fromUserId: String?, data: String?) {
            AppUtils.log("TICMessageListener", "onTICRecvTextMessage")
        }

        override fun onTICRecvGroupTextMessage(fromUserId: String?, data: String?) {
            AppUtils.log("TICMessageListener", "onTICRecvGroupTextMessage")
        }

        // Decodes a group custom message as UTF-8 JSON and switches on data.action. Example:
        // {"data":{"action":"on","rights":["camera"],"objectId":["u1"]}} posts
        // InteractVideoInfo("u1", true, 0), and a "mic" right posts the same with 1. Only the
        // first entry of rights and, for most actions, of objectId is read. A payload with no data
        // object, or that fails to parse, throws into the catch at the end, and the message is
        // dropped.
        override fun onTICRecvGroupCustomMessage(fromUserId: String?, data: ByteArray?) {
            AppUtils.log("TICMessageListener", "onTICRecvGroupCustomMessage")
            if (data != null) {
                // The updates use postValue, which may be called from any thread and delivers to
                // observers on the main thread.
                val model = getViewModel(this@InteractLiveFragment)
                try {
                    val str = String(data, Charsets.UTF_8)
                    AppUtils.log("LiveViewModel", "processTrtc fromUserId:$fromUserId str:$str")
                    val json = JSONObject(str)
                    val dataJson = json.optJSONObject("data")
                    val senderId = json.optString("user_id")
                    json.optString("role")
                    when (dataJson.optString("action")) {
                        "on" -> {
                            // Unlike "off", "on" is not filtered by user id, so any user's grant
                            // is posted.
                            val right = dataJson.getJSONArray("rights").get(0)
                            val objectId = dataJson.getJSONArray("objectId").get(0).toString()
                            if (right == "camera") {
                                model.interactVideoInfo.postValue(LiveViewModel.InteractVideoInfo(objectId, true, 0))
                            } else if (right == "mic") {
                                model.interactVideoInfo.postValue(LiveViewModel.InteractVideoInfo(objectId, true, 1))
                            }
                        }
                        "off" -> {
                            val objectIds = dataJson.getJSONArray("objectId")
                            if (objectIds != null) {
                                // Every id in objectId is checked, but only an entry equal to the
                                // local user's id posts the revoke, with 0 for camera and 1 for
                                // mic.
                                for (i in 0 until objectIds.length()) {
                                    val objectId = objectIds.get(i).toString()
                                    if (objectId == model.userId) {
                                        val right = dataJson.getJSONArray("rights").get(0) ?: return
                                        if (right == "camera") {
                                            model.interactVideoInfo.postValue(LiveViewModel.InteractVideoInfo(objectId, false, 0))
                                        } else if (right == "mic") {
                                            model.interactVideoInfo.postValue(LiveViewModel.InteractVideoInfo(objectId, false, 1))
                                        }
                                    }
                                }
                            }
                        }
                        "kickoff" -> {
                            if (dataJson.getJSONArray("objectId").get(0) == model.userId) {
                                model.kickOff.postValue(true)
                            }
                        }
                        "class_begin" -> {
                            // The start of class restarts the interactive heartbeat before the
                            // stage status is set to 1.
                            model.startInteractHeartBeat()
                            model.onStageStatus?.postValue(1)
                        }
                        "class_end" -> {
                            // At class end the live info and the question list are both reloaded,
                            // using the id and term from the current liveTotalInfo. Questions are
                            // only loaded when the id is present.
                            val liveId = model.liveTotalInfo.value?.liveInfoDTO?.id
                            val termId = model.liveTotalInfo.value?.liveInfoDTO?.termId
                            model.loadLiveInfo(liveId.toString(), termId)
                            if (liveId != null) {
                                model.loadQuestions(liveId.toLong())
                            }
                        }
                        "on_stage" -> {
                            val objectId = dataJson.getJSONArray("objectId").get(0).toString()
                            // When the local user is put on stage, type 2 is posted and on_stage
                            // is reported with mic and camera both set to 1. Here avRoomId is
                            // passed in the slot where uploadAction passes classId.
                            if (objectId == model.userId) {
                                model.interactVideoInfo.postValue(LiveViewModel.InteractVideoInfo(objectId, true, 2))
                                val stageData = JSONObject()
                                stageData.put("mic", 1)
                                stageData.put("camera", 1)
                                model.reportOnStage("on_stage", objectId, model.liveTotalInfo.value?.avRoomId, stageData, null, null)
                            }
                        }
                        "off_stage" -> {
                            val objectIds = dataJson.optJSONArray("objectId")
                            for (i in 0 until objectIds.length()) {
                                if (objectIds.get(i).toString() == model.userId) {
                                    model.offStage.postValue(true)
                                    // return leaves the whole callback at the first matching id,
                                    // so offStage is posted at most once per message.
                                    return
                                }
                            }
                        }
                        "invite" -> {
                            if (model.userId == dataJson.optJSONArray("objectId").get(0)) {
                                model.invite.postValue(true)
                            }
                        }
                        "join", "exit", "invite_accepted", "invite_declined", "invite_expired", "hand_up", "hand_down" -> {}
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    var imStatusListener: TICManager.TICIMStatusListener = object : TICManager.TICIMStatusListener {
        // Another login has taken over this account. A toast tells the user they are logged in
        // elsewhere, and the host activity is closed.
        override fun onTICForceOffline() {
            AppUtils.log("InteractLiveFragment", "onTICForceOffline")
            AppUtils.toast(-1, "您已在别处登录")
            activity?.finish()
        }

        override fun onTICUserSigExpired() {
            AppUtils.log("InteractLiveFragment", "onTICUserSigExpired")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates through data binding and sets this fragment as lifecycle owner, so LiveData
        // bound in the layout refreshes only while the fragment is active.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_interact_live, container, false)
        binding?.setViewModel(viewModel)
        binding?.setLifecycleOwner(this)
        return binding?.getRoot()
    }

    override fun initData() {}
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host must be a LiveActivity, or this cast throws ClassCastException.
        liveActivity = activity as LiveActivity
        // All observers use viewLifecycleOwner, so they are dropped when the view is destroyed and
        // do not pile up if the view is recreated.
        viewModel.onStageStatus?.observe(viewLifecycleOwner, LiveStatusObserver(this))
        viewModel.handsUpStatus?.observe(viewLifecycleOwner, HandsUpObserver(this))
        viewModel.liveTotalInfo.observe(viewLifecycleOwner, LiveInfoObserver(this))
        viewModel.interactiveClassInfo.observe(viewLifecycleOwner, ClassInfoObserver(this))
        viewModel.interactiveJoinInfo.observe(viewLifecycleOwner, JoinClassObserver(this))
        viewModel.interactVideoInfo.observe(viewLifecycleOwner, InteractVideoInfoObserver(this))
        // kickOff, invite and offStage share one observer class, told apart by the index 0, 1 or
        // 2.
        viewModel.kickOff.observe(viewLifecycleOwner, LiveStateObserver(0, this))
        viewModel.invite.observe(viewLifecycleOwner, LiveStateObserver(1, this))
        viewModel.offStage.observe(viewLifecycleOwner, LiveStateObserver(2, this))
        popupWindow = PopupWindow()
        popupWindow?.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow?.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow?.setOutsideTouchable(false)
        popupWindow?.setFocusable(true)
        popupWindow?.setContentView(View.inflate(context, R.layout.cancel_speak_lay, null))
        // Measuring with UNSPECIFIED gives the popup content its natural size before it is shown,
        // so its measured dimensions can be used for placement.
        popupWindow?.getContentView()?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Each clickable view gets the same listener class with its own index from 0 to 4, which
        // picks the action.
        popupWindow?.getContentView()?.findViewById<View?>(R.id.tv_end)?.setOnClickListener(LiveInteractClickListener(0, this))
        popupWindow?.getContentView()?.findViewById<View?>(R.id.tv_cancel)?.setOnClickListener(LiveInteractClickListener(1, this))
        binding?.handsupLay?.setOnClickListener(LiveInteractClickListener(2, this))
        binding?.cancelLay?.setOnClickListener(LiveInteractClickListener(3, this))
        binding?.endLay?.setOnClickListener(LiveInteractClickListener(4, this))
        NetStateMonitor.register(context, this)
        // Asks for microphone and camera together with request code 4. On denial the lambda shows
        // the permission dialog, and closing that dialog runs FinishActivityAction3.
        requestPermissions(arrayOf(
                "android.permission.RECORD_AUDIO",
                "android.permission.CAMERA"
            ), 4, EmptyPermissionCallback) { permission ->
            showPermissionDenied(this@InteractLiveFragment, FinishActivityAction3(this@InteractLiveFragment))
        }
        viewModel.refreshFlag.observe(viewLifecycleOwner, object : Observer<Boolean?> {
            override fun onChanged(b: Boolean?) {
                val layoutParams = binding?.vfHandsup?.getLayoutParams() as ConstraintLayout.LayoutParams
                // b!! throws if null is ever posted to refreshFlag. true lifts the hands-up view
                // 70dp above the bottom, and false puts it 20dp above.
                if (b!!) {
                    layoutParams.bottomMargin = ScreenUtils.dp2px(70f)
                } else {
                    layoutParams.bottomMargin = ScreenUtils.dp2px(20f)
                }
                if (binding != null) {
                    binding?.vfHandsup?.setLayoutParams(layoutParams)
                }
            }
        })
        viewModel.loadServerTimeStamp()
    }

    override fun onTICUserVideoAvailable(userId: String?, available: Boolean) {
        AppUtils.log("InteractLiveFragment", "onTICUserVideoAvailable:$userId|$available")
        // The nickname comes from an async role lookup, so the tile update happens in a later
        // callback, not in this method. When the video is on, the user is added with action 0 and
        // off with action 2. For the local user the camera state is also reported, and the hand
        // status changes.
        fetchUserInfo(userId, { ticUserInfo ->
            if (available) {
                videoChatLay?.addUser(VideoChatLay.UserAction(userId ?: "", ticUserInfo?.nickname, 0), trtcCloud)
                if (userId == this@InteractLiveFragment.userId) {
                    InteractLiveFragment.uploadAction(this@InteractLiveFragment, "camera_open", userId ?: "", classId)
                    getViewModel(this@InteractLiveFragment).let {
                        it.handsUpStatus?.postValue(2)
                        it.forbiddenFlag.postValue(false)
                    }
                }
            } else {
                videoChatLay?.addUser(VideoChatLay.UserAction(userId ?: "", ticUserInfo?.nickname, 2), trtcCloud)
                if (userId == this@InteractLiveFragment.userId) {
                    InteractLiveFragment.uploadAction(this@InteractLiveFragment, "camera_close", userId ?: "", classId)
                    // The hand status is reset to 1 only if videoChatLay has no open mic recorded
                    // for the user. Example: turning the camera off while the mic is still on
                    // leaves the status and the popup as they are.
                    val micOpened = if (videoChatLay != null) videoChatLay!!.getUser(userId ?: "")?.openMic ?: false else false
                    if (!micOpened) {
                        getViewModel(this@InteractLiveFragment).let { it.handsUpStatus?.postValue(1) }
                        popupWindow?.dismiss()
                    }
                }
            }
        }, {
            AppUtils.log("InteractLiveFragment", "onTICUserAudioAvailable getRoleOfUser onError")
            // If the lookup fails the tile is still added, with an empty nickname and action 2,
            // whatever available was.
            if (videoChatLay != null) {
                videoChatLay!!.addUser(VideoChatLay.UserAction(userId ?: "", "", 2), trtcCloud)
            }
        })
    }

    override fun onTICUserAudioAvailable(userId: String?, available: Boolean) {
        AppUtils.log("InteractLiveFragment", "onTICUserAudioAvailable:$userId|$available")
        // Mirrors the video callback with action 1 for mic on and 3 for mic off. When the local
        // mic closes, status 1 is posted and the popup is dismissed only if the camera is not also
        // open.
        fetchUserInfo(userId, { ticUserInfo ->
            if (available) {
                if (videoChatLay != null) {
                    videoChatLay!!.addUser(VideoChatLay.UserAction(userId ?: "", ticUserInfo?.nickname, 1), trtcCloud)
                }
                if (userId == this@InteractLiveFragment.userId) {
                    InteractLiveFragment.uploadAction(this@InteractLiveFragment, "mic_open", userId ?: "", classId)
                    getViewModel(this@InteractLiveFragment).let {
                        it.handsUpStatus?.postValue(2)
                        it.forbiddenFlag.postValue(false)
                    }
                }
            } else {
                if (videoChatLay != null) {
                    videoChatLay!!.addUser(VideoChatLay.UserAction(userId ?: "", ticUserInfo?.nickname, 3), trtcCloud)
                }
                if (userId == this@InteractLiveFragment.userId) {
                    InteractLiveFragment.uploadAction(this@InteractLiveFragment, "mic_close", userId ?: "", classId)
                    val cameraOpened = if (videoChatLay != null) videoChatLay!!.getUser(userId ?: "")?.openCamera ?: false else false
                    if (!cameraOpened) {
                        InteractLiveFragment.getViewModel(this@InteractLiveFragment).let { it.handsUpStatus?.postValue(1) }
                        popupWindow?.dismiss()
                    }
                }
            }
        }, {
            AppUtils.log("InteractLiveFragment", "onTICUserAudioAvailable getRoleOfUser onError")
            if (videoChatLay != null) {
                videoChatLay!!.addUser(VideoChatLay.UserAction(userId ?: "", "", 3), trtcCloud)
            }
        })
    }

    override fun onTICUserSubStreamAvailable(userId: String?, available: Boolean) {
        AppUtils.log("InteractLiveFragment", "onTICUserSubStreamAvailable:$userId|$available")
        if (userId != subStreamUserId) {
            return
        }
        // Screen share and whiteboard take turns: while the sub stream plays, screenView is shown
        // in FIT mode and the board is hidden. When it stops, rendering is stopped and the board
        // comes back.
        if (available) {
            AppUtils.log("InteractLiveFragment", "白板分享屏幕开启")
            binding?.screenView?.setVisibility(View.VISIBLE)
            binding?.boardContainer?.setVisibility(View.GONE)
            binding?.screenView?.setUserId(userId)
            trtcCloud?.setRemoteSubStreamViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT)
            trtcCloud?.startRemoteSubStreamView(userId, binding?.screenView)
        } else {
            AppUtils.log("InteractLiveFragment", "白板分享屏幕关闭")
            trtcCloud?.stopRemoteSubStreamView(userId)
            binding?.boardContainer?.setVisibility(View.VISIBLE)
            binding?.screenView?.setVisibility(View.GONE)
        }
    }

    override fun onTICVideoDisconnect(errCode: Int, errInfo: String?) {
        AppUtils.log("InteractLiveFragment", "onTICVideoDisconnect")
    }

    override fun onTICMemberJoin(list: List<String>?) {
        // Only the first id in the list is read, and a null list logs an empty string.
        val s = list?.get(0) ?: ""
        AppUtils.log("InteractLiveFragment", "onTICMemberJoin:$s")
    }

    override fun onTICMemberQuit(list: List<String>?) {
        val s = list?.get(0)
        AppUtils.log("InteractLiveFragment", "onTICMemberQuit:$s")
        // Only the first quitting member's tile is removed.
        videoChatLay?.removeUser(s)
    }

    override fun onTICClassroomDestroy() {
        AppUtils.log("InteractLiveFragment", "onTICClassroomDestroy")
    }

    override fun onTICSendOfflineRecordInfo(code: Int, desc: String?) {
        AppUtils.log("InteractLiveFragment", "onTICSendOfflineRecordInfo code:$code desc:$desc")
    }

    override fun onDestroyView() {
        AppUtils.log("InteractLiveFragment", "onDestroyView")
        // Teardown order: detach the board view, tell the server the user left the class, drop the
        // local tile, quit the classroom, log out and uninitialise the SDK, then stop the
        // heartbeat.
        super.onDestroyView()
        AppUtils.log("InteractLiveFragment", "add board removeBoardView")
        binding?.boardContainer?.removeView(boardController?.boardRenderView)
        ServerApi.getInstance().quitInteractiveClass(classId)
            .execute(QuitInteractClassErrorLogger(), onNext = QuitInteractClassNextLogger())
        videoChatLay?.removeUser(userId)
        ticManager?.quitClassroom(false, QuitClassRoomCallback(this))
        AppUtils.log("InteractLiveFragment", "sdkLogout")
        ticManager?.logout(LogoutCallback(this))
        ticManager?.unInit()
        ticManager?.removeEventListener(this)
        AppUtils.log("heartbeat", "stopHeartBeat")
        // Pending messages with what value 2 are removed from the view model's heartbeat handler,
        // so no scheduled heartbeat fires after teardown, before one last heartbeat is sent here.
        viewModel.heartBeatHandler.removeMessages(2)
        val avRoomId = viewModel.liveTotalInfo.value?.avRoomId
        val sDKAppId = viewModel.liveTotalInfo.value?.sDkAppId
        // Room id, user key and app id are hashed together to sign the exit request
        viewModel.sendInteractHeartBeat(avRoomId, AppUtils.md5("$avRoomId${viewModel.lastReportTime}$sDKAppId"))
        NetStateMonitor.unregister(context, this)
        // Resets the hand status and reports hand_down, so the user is not left with a raised hand
        // after leaving.
        viewModel.handsUpStatus?.postValue(1)
        uploadAction(this, "hand_down", userId ?: "", classId)
        ticManager?.removeIMMessageListener(messageListener)
        ticManager?.removeIMStatusListener(imStatusListener)
    }

    override fun onPause() {
        super.onPause()
        // Every remote user is muted while the fragment is paused.
        videoChatLay?.muteAllUsers()
    }

    override fun onStop() {
        // Going to the background gives up interaction: hand_down, camera_close and mic_close are
        // reported, the local tile is removed, and every user is muted.
        super.onStop()
        viewModel.handsUpStatus?.postValue(1)
        uploadAction(this, "hand_down", userId ?: "", classId)
        videoChatLay?.removeUser(userId)
        uploadAction(this, "camera_close", userId ?: "", classId)
        uploadAction(this, "mic_close", userId ?: "", classId)
        videoChatLay?.muteAllUsers()
    }

    override fun onNetworkChanged(netType: NetType) {
        // CMNET and CMWAP get a notice that mobile data is in use, NONE gets a network-unavailable
        // notice, and any other type is ignored.
        when (netType) {
            NetType.CMNET, NetType.CMWAP -> AppUtils.toast(-1, "您正在使用流量")
            NetType.NONE -> AppUtils.toast(-1, "网络不可用")
            else -> {}
        }
    }

    /**
     * A null id is sent as an empty string. Success passes the TicUserInfo to onSuccess through
     * RoleInfoCallback, and failure runs onError through ErrorLogWithCallback.
     */
    fun fetchUserInfo(userId: String?, onSuccess: (TicUserInfo?) -> Unit, onError: () -> Unit) {
        ServerApi.getInstance().getUserRole(userId ?: "")
            .execute(ErrorLogWithCallback(onError), onNext = RoleInfoCallback(onSuccess))
    }

    /**
     * Used as the lazy initializer for openUserDialog, so invoke runs only once.
     */
    class OpenUserDialogFactory(val owner: InteractLiveFragment) : () -> AlertDialogBuilder {
        override fun invoke(): AlertDialogBuilder {
            val dialog = AlertDialogBuilder()
            dialog.title = "邀请互动"
            dialog.message = "老师邀请你上来直播间互动,\n快点击允许上台吧~"
            // The cancel label is the not_ready string formatted with "30".
            val text = owner.resources?.getString(R.string.not_ready, "30")
            dialog.cancelText = text
            // Both listeners receive this factory, not the fragment; they reach the fragment
            // through owner.
            dialog.cancelListener = InviteDeclinedAction(this)
            dialog.cancelColor = Color.parseColor("#737373")
            dialog.confirmText = "允许"
            dialog.confirmListener = RetryRoleAction(this)
            dialog.confirmColor = Color.parseColor("#025DFE")
            return dialog
        }
    }

    // the companion's functions as members, the form their callers use
    fun appendMessage(message: String?) = appendMessage(this, message)
    /**
     * Each wrapper has one parameter fewer than its companion function, so the call inside
     * resolves to the companion version, with this as the fragment.
     */
    fun showToast(toast: String?) = showToast(this, toast)
    /**
     * Reports with no data and no callbacks, because the companion defaults are used.
     */
    fun uploadAction(event: String, userId: String, classId: Long?) = uploadAction(this, event, userId, classId)
    fun handUp() = handUp(this)
    fun endConnect() = endConnect(this)
    fun showBoardContainer() = showBoardContainer(this)
    fun setLogoVisible(visible: Boolean) = setLogoVisible(this, visible)
    fun showLiveStatus(liveStatus: Int?, startTime: Long?, finishTime: Long?) = showLiveStatus(this, liveStatus, startTime, finishTime)
    fun sendOnStage(userId: String?, nickname: String?) = sendOnStage(this, userId, nickname)

    companion object {
        @JvmStatic
        fun getViewModel(interactLiveFragment: InteractLiveFragment): LiveViewModel {
            return interactLiveFragment.viewModel
        }

        fun handUp(interactLiveFragment: InteractLiveFragment) {
            // hand_up is reported unless vfHandsup is currently showing child 1. A null binding or
            // view does not block the report. Successes go to LiveErrorHandler, and errors to
            // ThrowableIgnorer.
            if (interactLiveFragment.binding == null || interactLiveFragment.binding!!.vfHandsup == null || interactLiveFragment.binding!!.vfHandsup.getDisplayedChild() != 1) {
                uploadAction(interactLiveFragment, "hand_up", interactLiveFragment.userId ?: "", interactLiveFragment.classId, onOK = LiveErrorHandler(interactLiveFragment), onError = ThrowableIgnorer)
            }
        }

        // Every reported action goes through here into reportOnStage, with classId as the room
        // argument and the optional data and callbacks passed on unchanged.
        fun uploadAction(interactLiveFragment: InteractLiveFragment, event: String, userId: String, classId: Long?, data: JSONObject? = null, onOK: ((Any?) -> Unit)? = null, onError: ((Throwable) -> Unit)? = null) {
            AppUtils.log("InteractLiveFragment", "uploadAction event:$event userID:$userId classID:$classId")
            interactLiveFragment.viewModel.reportOnStage(event, userId, classId, data, onOK, onError)
        }

        fun showPermissionDenied(interactLiveFragment: InteractLiveFragment, onClose: () -> Unit) {
            // Nothing is shown if the fragment has no context. Otherwise the dialog's cancelAction
            // runs onClose when it is dismissed through the cancel button.
            if (interactLiveFragment.getContext() != null) {
                val dialog = AlertDialogBuilder()
                dialog.title = "权限不足"
                dialog.message = "需要相机和录音权限才能正常使用互动直播,请前往设置中打开"
                dialog.cancelText = "知道了"
                dialog.cancelListener = null
                dialog.cancelColor = 0
                dialog.cancelAction = onClose
                dialog.show(interactLiveFragment.getChildFragmentManager(), "interactLive")
            }
        }

        fun sendOnStage(interactLiveFragment: InteractLiveFragment, userId: String?, nickname: String?) {
            // For the local user, on_stage is reported with mic and camera set to 1, and
            // VideoChatResultHandler handles the result. Any other user is added straight to the
            // video layout with action 4.
            if (userId == interactLiveFragment.userId) {
                val data = JSONObject()
                data.put("mic", 1)
                data.put("camera", 1)
                uploadAction(interactLiveFragment, "on_stage", userId ?: "", interactLiveFragment.classId, data, VideoChatResultHandler(interactLiveFragment, userId, nickname))
            } else {
                interactLiveFragment.videoChatLay?.addUser(VideoChatLay.UserAction(userId ?: "", nickname, 4), interactLiveFragment.trtcCloud)
            }
        }

        fun showLiveStatus(interactLiveFragment: InteractLiveFragment, liveStatus: Int?, liveStartTime: Long?, mustStartTime: Long?) {
            AppUtils.log("InteractLiveFragment", "liveStatus:$liveStatus liveStartTime:$liveStartTime")
            // context!! throws if the fragment is detached. The container's old content is cleared
            // so only one status view is ever shown.
            val liveStatusView = LiveStatusView(interactLiveFragment.context!!, liveStatus, liveStartTime, mustStartTime)
            interactLiveFragment.binding?.invalidContainer?.removeAllViews()
            interactLiveFragment.binding?.invalidContainer?.addView(liveStatusView)
            interactLiveFragment.binding?.invalidContainer?.setVisibility(View.VISIBLE)
        }

        @JvmStatic
        fun endConnect(interactLiveFragment: InteractLiveFragment) {
            // Reports mic_close, camera_close and hand_down in that order, then removes the local
            // tile and resets the hand status to 1.
            AppUtils.log("InteractLiveFragment", "endConnect")
            uploadAction(interactLiveFragment, "mic_close", interactLiveFragment.userId ?: "", interactLiveFragment.classId)
            uploadAction(interactLiveFragment, "camera_close", interactLiveFragment.userId ?: "", interactLiveFragment.classId)
            uploadAction(interactLiveFragment, "hand_down", interactLiveFragment.userId ?: "", interactLiveFragment.classId)
            interactLiveFragment.videoChatLay?.removeUser(interactLiveFragment.userId)
            interactLiveFragment.viewModel.let { it.handsUpStatus?.postValue(1) }
        }

        @JvmStatic
        fun startCountDown(interactLiveFragment: InteractLiveFragment) {
            // The shared invite dialog is shown only if it is not already showing, so a repeated
            // invite does not stack dialogs.
            if (interactLiveFragment.openUserDialog.dialog?.isShowing != true) {
                interactLiveFragment.openUserDialog.show(interactLiveFragment.getChildFragmentManager(), "tag")
            }
            // The previous timer is cancelled before it is replaced, so a second invite restarts
            // the countdown instead of running two at once.
            interactLiveFragment.countDownTimer?.cancel()
            interactLiveFragment.countDownTimer = CancelCountDownTimer(interactLiveFragment, 31, 31000, 1000)
            (interactLiveFragment.countDownTimer as CountDownTimer).start()
        }

        fun showToast(interactLiveFragment: InteractLiveFragment, toast: String?) {
            // Routes the text to the host LiveActivity's system notice, with null sent as an empty
            // string, and does nothing once the fragment is detached.
            if (interactLiveFragment.activity != null) {
                val liveActivity = interactLiveFragment.activity as LiveActivity
                liveActivity.viewModel?.showSystemNotice(toast ?: "")
            }
        }

        fun appendMessage(interactLiveFragment: InteractLiveFragment, message: String?, isNet: Boolean = true) {
            AppUtils.log("enterlog", message)
            // A system chat item is appended only when isNet is false. The member wrapper keeps
            // the default true, so calls through it only log.
            if (!isNet && interactLiveFragment.activity != null) {
                val liveActivity = interactLiveFragment.activity as LiveActivity
                val model = liveActivity.viewModel
                if (model != null) {
                    AppUtils.log("LiveViewModel", "appendMessage:$message")
                    val item = ListItem(ListItem.types.chatMessage, ChatMessageItem(message ?: "", isSystem = true))
                    model.messageCache?.add(item)
                    // The adapter gets the whole cache again and a full refresh, not a single-item
                    // insert.
                    model.chatAdapter?.setItems(model.messageCache.items)
                    model.chatAdapter?.notifyDataSetChanged()
                }
            }
        }

        fun showBoardContainer(interactLiveFragment: InteractLiveFragment) {
            // The counterpart of showLiveStatus: it hides the status container and shows the board
            // again.
            if (interactLiveFragment.binding != null) {
                interactLiveFragment.binding?.invalidContainer?.setVisibility(View.GONE)
            }
            if (interactLiveFragment.binding != null) {
                interactLiveFragment.binding?.boardContainer?.setVisibility(View.VISIBLE)
            }
        }

        fun setLogoVisible(interactLiveFragment: InteractLiveFragment, visible: Boolean) {
            if (visible) {
                interactLiveFragment.binding?.ivLogo?.setVisibility(View.VISIBLE)
            } else {
                // INVISIBLE hides the logo but keeps its layout space, unlike GONE.
                interactLiveFragment.binding?.ivLogo?.setVisibility(View.INVISIBLE)
            }
        }
    }

    /**
     * A callback that does nothing with the permission array it receives, handed to
     * requestPermissions in onViewCreated.
     */
    object EmptyPermissionCallback : (Array<out String>) -> Unit {
        override fun invoke(permissions: Array<out String>) {}

    }
}
