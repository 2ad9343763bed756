/*
 * Holds the state of a live lesson screen and turns IM group messages into chat items and UI
 * state. loadLiveInfo fetches the lesson's total info. The room id, user id, live id and app id in
 * that info then drive heartbeats, message filtering, mute sync and sending.
 * processIncomingMessages keeps only messages for the current room. For history batches it applies
 * system commands (mute, live start and stop, quizzes, in-class tests, bonus, join and exit) to
 * the LiveData fields. It converts the messages with convertToMessage into messageCache, which is
 * handed to chatAdapter after each change. Mute state lives in userMuted and allMuted and is
 * published as muteStatus, and the heartbeats loop on heartBeatHandler every 30 seconds, each
 * signed with the lastReportTime the previous reply returned.
 */
package com.renterio.study.module.live.viewmodel

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import app.base.BaseViewModel
import app.base.ItemListAdapter
import app.base.ListItem
import app.bootstrap.AppStore
import app.res.AppUtils
import app.error.ServerApi
import app.live.bonus.BonusViewModel
import app.live.chat.ChatMessageItem
import app.live.report.LiveCommandType
import app.live.report.MessageBuffer
import app.live.report.ViewModelRunnable
import app.live.report.HaveQuestionResultHandler
import app.live.report.getLiveEndAd
import app.live.report.getTestResult as fetchTestResult

import app.live.report.haveQuestionCoroutine

import k.a.a.g.type.PublishStatus
import app.util.ProfileCallback
import app.util.awaitFlowable
import app.util.subscribeResult
import app.util2.NetworkUtils
import com.renterio.android_framework.model.NoProguard
import com.renterio.study.app.K12Application
import com.renterio.study.data.dto.InteractiveHeartBearDTO
import com.renterio.study.data.dto.LessonUnitDTO
import com.renterio.study.data.dto.LiveHeartBeatDTO
import com.renterio.study.data.dto.LiveInClassTestQuizVO
import com.renterio.study.data.dto.LiveInteractiveClassInfoDTO
import com.renterio.study.data.dto.LiveInteractiveJoinClassInfoDTO
import com.renterio.study.data.dto.LiveTotalInfoDTO
import com.renterio.study.data.dto.QuestionPaperReportDTO
import com.renterio.study.data.dto.VideoBarPointDTO
import com.renterio.study.data.dto.VideoLearnDTO
import com.renterio.study.data.dto.VideoPauseAdDTO
import com.renterio.study.module.live.question.dto.LiveStudentQuestionListDTO
import com.google.gson.internal.LinkedTreeMap
import com.pijiang.edu.R
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMElemType
import com.tencent.imsdk.TIMFaceElem
import com.tencent.imsdk.TIMGroupSystemElem
import com.tencent.imsdk.TIMGroupTipsElem
import com.tencent.imsdk.TIMGroupTipsElemMemberInfo
import com.tencent.imsdk.TIMGroupTipsType
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMTextElem
import com.tencent.imsdk.TIMUserProfile
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult
import com.tencent.imsdk.ext.group.TIMGroupManagerExt
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo
import com.tencent.imsdk.ext.message.TIMConversationExt
import java.nio.charset.Charset
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.MutableLiveData

/**
 * Shared per activity through Factory.create, so fragments that use it observe and change the same
 * LiveData fields and message cache.
 */
class LiveViewModel : BaseViewModel() {

    /**
     * Set only by loadLiveInfo. Heartbeats, sending, mute sync and the command handlers read their
     * ids from it, and the heartbeat handler stops rescheduling while it is null.
     */
    val liveTotalInfo = MutableLiveData<LiveTotalInfoDTO>()
    val forbiddenFlag = MutableLiveData<Boolean>(false)
    /**
     * Starts at -1 and is set to -1 again whenever sendTextMessage finds no network.
     */
    val forbiddenStatus = MutableLiveData<Int>(-1)
    /**
     * Published chat mute state: 0 free, 1 the current user is muted, 2 the whole room is muted.
     * Writers check allMuted, or the current value 2, before writing 1 or 0, so a per-user change
     * never hides a room-wide mute.
     */
    val muteStatus = MutableLiveData<Int>(0)
    val classActiveFlag = MutableLiveData<Boolean>()

    // 问题列表
    val studentQuestionList = MutableLiveData<LiveStudentQuestionListDTO>()
    // 随堂测
    val inClassTestQuiz = MutableLiveData<LiveInClassTestQuizVO>()
    // 练习情况
    val questionPaperReport = MutableLiveData<QuestionPaperReportDTO>()
    //互动课信息
    val interactiveClassInfo = MutableLiveData<LiveInteractiveClassInfoDTO>()
    //加入互动课信息
    val interactiveJoinInfo = MutableLiveData<LiveInteractiveJoinClassInfoDTO>()
    val interactStatus = MutableLiveData<Int>()
    val onStageStatus = MutableLiveData<Int>()
    /**
     * Set to true when a LIVE_CUP_PRIZE notice names the current user as its first objectId.
     */
    val interactLiveFlag = MutableLiveData<Boolean>()
    //用户视频开启状态
    val interactVideoInfo = MutableLiveData<InteractVideoInfo>()
    val videoOpenFlag = MutableLiveData<Boolean>()
    val micOpenFlag = MutableLiveData<Boolean>()
    val screenShareFlag = MutableLiveData<Boolean>()

    /**
     * Set to true after each history batch has been processed and shown.
     */
    val stageStatusFlag = MutableLiveData<Boolean>()
    // the teacher's commands in the interactive class: kicked off, invited on stage, taken off stage
    val kickOff = MutableLiveData<Boolean>()
    val invite = MutableLiveData<Boolean>()
    val offStage = MutableLiveData<Boolean>()
    /** Whether the quiz bar shows (QuestionLay's visibility). */
    val submitState = MutableLiveData<Boolean>()
    /** Whether the in-class test panel shows. */
    val testVisibleFlag = MutableLiveData<Boolean>()

    /** Loads the in-class test's report into questionPaperReport. */
    fun getTestResult(liveId: String, quizId: String) = launch { fetchTestResult(this@LiveViewModel, liveId, quizId) }

    /** The hand-raise state (0 raised, 1 down, 2 connected) under the name its observers use. */
    val handsUpStatus get() = interactStatus
    val videoPauseAd = MutableLiveData<VideoPauseAdDTO>()
    val videoPausedFlag = MutableLiveData<Boolean>()
    val videoLearnInfo = MutableLiveData<VideoLearnDTO>()

    val messageDispatcher = ItemListAdapter()
    /**
     * sceneId copies this value once, at construction. Its starting 0 is what makes loadLiveInfo
     * look up the lesson unit on the first call, and later writes here do not reach sceneId.
     */
    var pendingSceneId: Long? = 0
    var sceneId: Long? = pendingSceneId
    /**
     * Server time used in heartbeat signatures. loadServerTimeStamp and startInteractHeartBeat
     * seed it, and every heartbeat reply overwrites it with the time the server returns. Each
     * signature therefore carries the previous reply's value.
     */
    var lastReportTime = 0L
    var lastInteractReportTime = 0L
    var playbackSpeed: Float? = 1f
    var videoBarPoint: VideoBarPointDTO? = null

    /**
     * Ordered chat items shown by chatAdapter. Every method here that changes it either refreshes
     * the adapter itself or leaves that to its caller.
     */
    val messageCache: MessageBuffer by lazy {
        MessageBuffer()
    }

    /**
     * Runs two independent self-rescheduling loops: what 1 for the normal live heartbeat and what
     * 2 for the interactive one. Handler() binds to the Looper of the thread that builds the view
     * model. The same handler also runs the delayed ViewModelRunnable posts from mute handling.
     */
    val heartBeatHandler = object : Handler() {
        // Milliseconds between ticks of either loop, i.e. 30 s.
        val interval: Long = 30000
        override fun handleMessage(msg: Message?) {
            when (msg?.what) {
                1 -> {
                    //正常状态
                    AppUtils.logInfo("heartBeat", "normal heartbeat")
                    // Returning here also skips the reschedule below, so the loop stops until
                    // something sends what 1 again.
                    val info = liveTotalInfo.value ?: return
                    val liveid = info.liveInfoDTO.id
                    val sdkAppId = info.sDkAppId
                    // The signature is the MD5 of liveId, lastReportTime and sdkAppId joined as
                    // text. For example, 12, 1000 and 7 give the MD5 of "1210007".
                    val signature = AppUtils.md5("$liveid$lastReportTime$sdkAppId")
                    sendHeartBeat(liveid, lastReportTime, signature, info.groupId)
                    // The next tick is queued 30 s later whether or not the request succeeds. The
                    // post defers the queueing until this message has been handled.
                    post { sendEmptyMessageDelayed(1, interval) }
                }
                2 -> {
                    AppUtils.logInfo("heartBeat", "interact heartBeat lastReportTime:$lastReportTime")
                    val live = liveTotalInfo.value ?: return
                    val avRoomId = live.avRoomId
                    val sdkAppId = live.sDkAppId
                    // Same scheme as what 1, but with avRoomId in place of the live id.
                    val signature = AppUtils.md5("$avRoomId$lastReportTime$sdkAppId")
                    sendInteractHeartBeat(avRoomId, signature)
                    post { sendEmptyMessageDelayed(2, interval) }
                }
            }

        }
    }

    /**
     * Seeds lastReportTime from the server clock, so the first signature uses server time instead
     * of 0.
     */
    fun loadServerTimeStamp() {
        launch {
            lastReportTime = ServerApi.getInstance().getServerTime().awaitFlowable()
        }
    }

    /**
     * Takes a batch of IM messages and returns whether any system command in it was handled; an
     * empty batch returns true at once. With isHistory, the batch's system messages are applied as
     * commands and all room messages are appended at the end of the cache. Without it, nothing is
     * applied as a command, so a non-empty batch returns false. System senders and custom messages
     * of type 1008 are dropped, and the rest are inserted at the front.
     */
    fun processIncomingMessages(list0: List<TIMMessage>, isHistory: Boolean): Boolean {
        val messages = list0.toMutableList()
        if (messages.isEmpty()) {
            return true
        }
        // Keeps messages whose conversation peer is contained in imRoomId. A null imRoomId drops
        // every message. A message without a peer is checked as the empty string, which any
        // non-null imRoomId contains.
        val roomMessages = messages.filter {
            it?.let { msg ->
                val from = msg.conversation?.peer
                AppUtils.logInfo("LiveViewModel", "isSameRoomMsg: from:$from to:$imRoomId")
                imRoomId?.contains(from ?: "")
            } ?: false
        }
        var processed = false
        if (isHistory) {
            val systemMessages = roomMessages.filter {
                // The sender profile is read from the Ref right after getSenderProfile returns. If
                // the callback has not filled it by then, the identifier is null and the message
                // is not counted as a system message.
                val profile = Ref.ObjectRef<TIMUserProfile?>()
                profile.element = null
                it?.getSenderProfile(ProfileCallback(profile))
                profile.element?.identifier == "@TIM#SYSTEM" || profile.element?.identifier == "administrator"
            }
            for (message in systemMessages) {
                for (i in 0 until message.elementCount) {
                    when (val element = message.getElement(i)) {
                        is TIMCustomElem -> {
                            // Payload and ext are decoded as UTF-8. ext picks the branch:
                            // SYSTEM_NOTIFY for module notices, CTRL for join and exit. An empty
                            // ext or payload is ignored.
                            val raw = element.data.toString(Charset.forName("UTF-8"))
                            val extRaw = element.ext.toString(Charset.forName("UTF-8"))
                            AppUtils.logInfo("LiveViewModel", "processSystemInfo: TIMCustomElem$raw")
                            if (extRaw.isNotEmpty() && !TextUtils.isEmpty(raw)) when (extRaw) {
                                "SYSTEM_NOTIFY" -> {
                                    var json: JSONObject? = null
                                    try {
                                        json = JSONObject(raw)
                                        // Notice layout: msgModule names the feature and
                                        // msgData.action the command. live_stop also reads liveId
                                        // from the top level of the JSON.
                                        val msgModule = json.optString("msgModule")
                                        val data = json.optJSONObject("msgData")
                                        val action = data.optString("action")
                                        AppUtils.logInfo("LiveViewModel", "action:$action data:$data")
                                        when (msgModule) {
                                            "LIVE_CHAT_ROOM_NOTICE" -> {
                                                when {
                                                    // 没有动作的通知不计为已处理
                                                    action.isNullOrEmpty() -> continue
                                                    action == "mute" -> {
                                                    }
                                                    action == "unmute" -> {
                                                    }
                                                    action == "mute_all" -> {
                                                        // A room-wide mute sets allMuted, so later per-user
                                                        // changes do not overwrite state 2.
                                                        allMuted = true
                                                        muteStatus.value = 2
                                                        showSystemNotice(K12Application.getInstance().resources.getString(R.string.forbidden_all))
                                                    }
                                                    action == "unmute_all" -> {
                                                        allMuted = false
                                                        // Lifting the room-wide mute falls back to the
                                                        // user's own mute: 1 if userMuted, else 0.
                                                        if (userMuted) {
                                                            muteStatus.value = 1
                                                        } else {
                                                            muteStatus.value = 0
                                                        }
                                                        showSystemNotice(K12Application.getInstance().resources.getString(R.string.free_all))
                                                    }
                                                    action == LiveCommandType.SET_ADMIN.wireName -> {

                                                    }
                                                    action == LiveCommandType.CANCEL_ADMIN.wireName -> {

                                                    }
                                                    action == LiveCommandType.ROOM_MEMBER_CHANGE.wireName -> {

                                                    }
                                                }
                                            }
                                            "LIVE_STATUS" -> {
                                                when {
                                                    action == "live_start" -> {
                                                        // Reloads the total info for the same live id and
                                                        // term, and liveTotalInfo is replaced when that
                                                        // request completes.
                                                        loadLiveInfo(liveTotalInfo.value?.liveInfoDTO?.id.toString(), liveTotalInfo.value?.liveInfoDTO?.termId)
                                                    }
                                                    action == "live_stop" -> {
                                                        // optLong yields 0 when liveId is absent. The stop
                                                        // is acted on only when this value equals the
                                                        // current live id; for example, 0 against 12 goes to
                                                        // the continue below.
                                                        val fromGroupId = json.optLong("liveId")
                                                        val currentGroupId = liveTotalInfo.value?.liveInfoDTO?.id
                                                        var matched = false
                                                        if (currentGroupId != null && fromGroupId == currentGroupId) {
                                                            matched = true
                                                        }
                                                        AppUtils.logInfo("LiveActivity", K12Application.getInstance().getString(R.string.live_stop) + "fromGroupId:$fromGroupId myGroupId:${liveTotalInfo.value?.liveInfoDTO?.id}")
                                                        if (matched) {
                                                            liveTotalInfo.value?.liveInfoDTO?.id?.let { id ->
                                                                loadLiveInfo(id.toString(), liveTotalInfo.value?.liveInfoDTO?.termId)
                                                                loadQuestions(id)
                                                            }
                                                            // Replaces the in-class test with a placeholder
                                                            // whose status is PublishStatus.CLOSE.
                                                            inClassTestQuiz.value = LiveInClassTestQuizVO(null, 0, 0, null, 0, 0, PublishStatus.CLOSE.code, 0, 0)
                                                        } else {
                                                            // 其他直播的结束通知不计为已处理
                                                            continue
                                                        }
                                                    }
                                                }
                                            }
                                            "LIVE_CUP_PRIZE" -> {
                                                val userId = AppStore.userInfo?.userId
                                                // get(0) returns the raw JSON value, so this holds
                                                // only when that entry is a string equal to the user
                                                // id's text. For example, "42" matches user 42, but
                                                // the number 42 does not.
                                                if (userId.toString() == data.getJSONArray("objectId").get(0)) {
                                                    interactLiveFlag.value = true
                                                }
                                            }
                                            "LIVE_QUIZ" -> {
                                                // Publishing, ending and closing a quiz all just
                                                // reload the question list. With no live loaded, the
                                                // id falls back to 0.
                                                if (action == "publish_question") {
                                                    loadQuestions(liveTotalInfo.value?.liveInfoDTO?.id ?: 0)
                                                } else if (action == "end_question") {
                                                    loadQuestions(liveTotalInfo.value?.liveInfoDTO?.id ?: 0)
                                                } else if (action == "close_question") {
                                                    loadQuestions(liveTotalInfo.value?.liveInfoDTO?.id ?: 0)
                                                }
                                            }
                                            "LIVE_BONUS_ACTIVITY" -> {
                                                if (action == "start_bonus_activity") {
                                                    liveTotalInfo.value?.liveInfoDTO?.id?.let {
                                                        // Bonus loading is handed to bonusActivityController
                                                        // with the current live id.
                                                        bonusActivityController.loadBonus(it)
                                                    }
                                                }
                                            }
                                            "LIVE_IN_CLASS_TEST" -> {
                                                when (action) {
                                                    "publish_in_class_test" -> {
                                                        // Publishing and ending a test both refetch it from
                                                        // the server.
                                                        loadInClassTest(liveTotalInfo.value?.liveInfoDTO?.id.toString())
                                                    }
                                                    LiveCommandType.END_IN_CLASS_TEST.wireName -> {
                                                        loadInClassTest(liveTotalInfo.value?.liveInfoDTO?.id.toString())
                                                    }
                                                    LiveCommandType.CLOSE_IN_CLASS_TEST.wireName -> {
                                                        // Closing does not refetch; it publishes a CLOSE
                                                        // placeholder directly.
                                                        inClassTestQuiz.value = LiveInClassTestQuizVO(null, 0, 1, null, 0, 0, PublishStatus.CLOSE.code, 0, 0)
                                                    }
                                                }
                                            }
                                        }
                                    } catch (e: java.lang.Exception) {
                                        // Any parse or missing-field error is only logged, and
                                        // processed is still set after the catch.
                                        AppUtils.logWarn("InteractLiveFragment", "exception: json:$json")
                                    }
                                    processed = true
                                }
                                "CTRL" ->
                                    try {
                                        val data = JSONObject(raw).optJSONObject("data")
                                        when (data.optString("action")) {
                                            "join" -> {
                                                // Only the first entries of objectId and objectName
                                                // are used. A user already in joinedUserIds gets no
                                                // second join notice.
                                                val userId = data.optJSONArray("objectId").get(0).toString()
                                                if (!joinedUserIds.contains(userId)) {
                                                    joinedUserIds.add(userId)
                                                    showSystemNotice(K12Application.getInstance().getString(R.string.user_join, data.optJSONArray("objectName").get(0)))
                                                }
                                            }
                                            "exit" -> {
                                                // Exit only forgets the user, so a later join shows
                                                // the notice again. No notice is shown for exit.
                                                data.optJSONArray("objectId").get(0).let {
                                                        u ->
                                                    if (joinedUserIds.contains(u)) {
                                                        joinedUserIds.remove(u)
                                                    }
                                                }
                                            }
                                            "class_end" -> {
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                            }
                        }
                        is TIMGroupTipsElem -> {

                            AppUtils.logInfo("LiveViewModel", "processSystemInfo: TIMGroupTipsElem")
                            val elem = element
                            when (elem.tipsType) {
                                TIMGroupTipsType.ShutUp -> {
                                    if (elem.memberInfoList.size != 0) {
                                        // A positive shutupTime is a mute lasting that many
                                        // seconds, and 0 or less is an unmute. Only the tip's
                                        // first member is examined.
                                        if ((elem.memberInfoList[0] as TIMGroupTipsElemMemberInfo).shutupTime > 0) {
                                            val u = (elem.memberInfoList[0] as TIMGroupTipsElemMemberInfo).identifier
                                            if (u == liveTotalInfo.value?.tencentUserId.toString()) {
                                                //当前用户
                                                userMuted = true
                                                if (!allMuted) {
                                                    muteStatus.value = 1
                                                }
                                                val delay: Long =
                                                    (elem.memberInfoList[0] as TIMGroupTipsElemMemberInfo).shutupTime.toLong() * 1000
                                                if (delay > 0) {
                                                    heartBeatHandler.postDelayed(ViewModelRunnable(this@LiveViewModel), delay)
                                                }
                                            }
                                            // The notice is shown for any muted member, not just
                                            // the current user. The nickname comes from
                                            // changedUserInfo and may be null.
                                            showSystemNotice(K12Application.getInstance().getString(R.string.forbidden_sb2, elem.changedUserInfo[(elem.memberInfoList[0] as TIMGroupTipsElemMemberInfo).identifier]?.nickName))
                                        } else {
                                            if ((elem.memberInfoList[0] as TIMGroupTipsElemMemberInfo).identifier == liveTotalInfo.value?.tencentUserId.toString()) {
                                                //当前用户
                                                userMuted = false
                                                if (!allMuted) {
                                                    muteStatus.value = 0
                                                }
                                            }
                                            showSystemNotice(K12Application.getInstance().getString(R.string.unforbidden_sb2, elem.changedUserInfo[(elem.memberInfoList[0] as TIMGroupTipsElemMemberInfo).identifier]?.nickName))
                                        }
                                    }
                                    // Any ShutUp tip counts as handled, including one with no
                                    // member info.
                                    processed = true
                                }
                                else -> {}
                            }
                        }
                        is TIMGroupSystemElem -> {
                            AppUtils.logInfo("LiveViewModel", "processSystemInfo: TIMGroupSystemElem")
                        }
                    }
                }
            }
        }

        // Every room message, system ones included, becomes a chat item here. The list is
        // reversed, so the batch goes into the cache in the opposite of the order received.
        val items = roomMessages.map { ListItem(ListItem.types.chatMessage, it) }.toMutableList()
        items.reverse()
        if (isHistory) {
            if (items.size != 0) {
                // History items go after the last cached item (index -1).
                appendMessages(convertMessages(items), -1)
            }
        } else {
            val userMessages = items.filter {
                val message = it.data as TIMMessage
                val profile = Ref.ObjectRef<TIMUserProfile?>()
                profile.element = null
                message.getSenderProfile(ProfileCallback(profile))
                // Live batches drop system and administrator senders, using the same profile
                // lookup as the history path.
                !(profile.element?.identifier == "@TIM#SYSTEM" || profile.element?.identifier == "administrator")
            }
            val chatMessages = userMessages.filter {
                var messageDone = true
                val message = it.data as TIMMessage?
                if (message != null) {
                    for (i in 0 until message.elementCount) {
                        val element = message.getElement(i)
                        if (element is TIMCustomElem) {
                            AppUtils.logInfo("chatmessage", "is TIMCustomElem filter")
                            element.data?.let {
                                val raw = element.data.toString(Charset.forName("UTF-8"))
                                try {
                                    // A custom element whose JSON type is 1008 keeps the whole
                                    // message out of the chat. Payloads that are not JSON or lack
                                    // type fall into the empty catch and are kept.
                                    if (JSONObject(raw).getInt("type") == 1008) {
                                        messageDone = false
                                    }
                                } catch (e: Exception) {}
                            }
                        }
                    }
                }
                messageDone
            }
            // Index 0 inserts the batch at the front of the cache.
            appendMessages(convertMessages(chatMessages), 0)
        }

        // The adapter is refreshed even when nothing was added. With no adapter set, the cache
        // still updates.
        chatAdapter?.setItems(messageCache.items)
        chatAdapter?.notifyDataSetChanged()

        if (isHistory) {
            stageStatusFlag.value = true
        }
        return processed
    }

    private var lastSendTime = 0L

    /**
     * Sends content as one text element to the group of liveTotalInfo's imRoomId. It fails fast
     * with a toast when offline or when less than 3000 ms have passed since the last stamped send.
     * onSent receives the message built here, not the p0 passed to the callback.
     */
    fun sendTextMessage(content: String?, onSent: ((TIMMessage) -> Unit)?, onError: (() -> Unit)?) {
        // 检测网络是否可用
        if (!NetworkUtils.isAvailable()) {
            AppUtils.showToast(-1, "\u7f51\u7edc\u4e0d\u53ef\u7528")
            forbiddenStatus.value = -1
            return
        }
        //频繁刷屏
        if (System.currentTimeMillis() - lastSendTime < 3000) {
            AppUtils.showToast(-1, "\u4f60\u53d1\u8a00\u592a\u5feb\u4e86\uff0c\u4e0d\u8981\u9891\u7e41\u5237\u5c4f\u54e6\u301c")
            return
        }

        val conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, liveTotalInfo.value?.imRoomId)
        val msg = Ref.ObjectRef<TIMMessage>()
        msg.element = TIMMessage()
        //添加文本内容
        val txtElem = TIMTextElem()
        txtElem.text = content

        //将elem添加到消息
        if (msg.element.addElement(txtElem) != 0) {
            AppUtils.logError("LiveViewModel", "addElement failed")
            return
        }

        // Stamped before the send completes, so a send that later fails still counts toward the
        // 3000 ms throttle.
        lastSendTime = System.currentTimeMillis()
        conversation.sendMessage(msg.element, object : TIMValueCallBack<TIMMessage> {
            override fun onSuccess(p0: TIMMessage?) {
                onSent?.invoke(msg.element)
            }

            override fun onError(code: Int, msg: String?) {
                onError?.invoke()
            }
        })
    }

    /**
     * Does nothing while imRoomId is null. Otherwise it refreshes allMuted, userMuted and
     * muteStatus from the IM group and, for interactive lives, from the server. The group request
     * and the per-user request run at the same time and may answer in either order. Each checks
     * the other's flag before writing, so a room-wide mute wins whichever answers last.
     */
    fun syncForbiddenState() {
        imRoomId?.let { msgImRoomId ->
            TIMGroupManagerExt.getInstance().getGroupInfo(listOf(msgImRoomId), object: TIMValueCallBack<List<TIMGroupDetailInfoResult>> {
                override fun onSuccess(p0: List<TIMGroupDetailInfoResult>?) {
                    p0?.forEach {
                        // A silenced room maps to state 2. Otherwise, state 0 is written only when
                        // the user is not muted; a muted user keeps the current value.
                        if (it.isSilenceAll) {
                            allMuted = true
                            muteStatus.value = 2
                            AppUtils.logInfo("LiveViewModel", "forbidden all")
                        } else {
                            allMuted = false
                            if (!userMuted){
                                muteStatus.value = 0

                            }
                            AppUtils.logInfo("LiveViewModel", "forbidden none")
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    AppUtils.logDebug("LiveViewModel", "getGroupInfo code:$code msg:$msg")
                }

            })

            if (liveTotalInfo.value?.isInteractLive == true) {
                // Interactive lives take the user's mute from the server record, keyed by the user
                // id text. A missing user id is sent as "null".
                fetchForbiddenState(imRoomId, liveTotalInfo.value?.tencentUserId?.toString() ?: "null", {
                    if (it?.mute == 1) {
                        userMuted = true
                        AppUtils.logInfo("LiveViewModel", "forbidden you true")
                        if (!allMuted) {
                            muteStatus.value = 1
                            AppUtils.logInfo("LiveViewModel", "forbidden you")
                        }
                    } else {
                        userMuted = false
                        if (!allMuted) {
                            muteStatus.value = 0
                        }
                        AppUtils.logInfo("LiveViewModel", "forbidden none")
                    }
                }, {})
            } else {
                TIMGroupManagerExt.getInstance().getSelfInfo(imRoomId!!, object : TIMValueCallBack<TIMGroupSelfInfo> {

                    override fun onSuccess(selfInfo: TIMGroupSelfInfo?) {
                        AppUtils.logInfo("LiveViewModel", "silenceSeconds:" + selfInfo!!.silenceSeconds)
                        // silenceSeconds is treated as an end time in epoch seconds. For example,
                        // now plus 120 s gives an unmuteIn of about 120000 ms, and an end time
                        // already past leads to the unmuted branch.
                        val unmuteIn = selfInfo.silenceSeconds * 1000 - System.currentTimeMillis()
                        if (unmuteIn > 0) {
                            userMuted = true
                            AppUtils.logInfo("LiveViewModel", "forbidden you true")
                            if (muteStatus.value != 2) {
                                muteStatus.value = 1
                                AppUtils.logInfo("LiveViewModel", "forbidden you")
                                // A delayed ViewModelRunnable is posted only when the end falls
                                // within 3 minutes (180000 ms). Longer mutes get no scheduled
                                // post.
                                if (unmuteIn < 3 * 60 * 1000) {
                                    heartBeatHandler.postDelayed(ViewModelRunnable(this@LiveViewModel), unmuteIn)
                                }
                            }
                        } else {
                            userMuted = false
                            if (!allMuted) {
                                muteStatus.value = 0
                            }
                            AppUtils.logInfo("LiveViewModel", "forbidden none")
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                        AppUtils.logDebug("LiveViewModel", "getSelfInfo code:$code msg:$msg")
                    }
                })
            }
        }

    }

    /**
     * Copied from liveTotalInfo by loadLiveInfo. It is the group id used for room filtering and
     * mute sync.
     */
    var imRoomId: String? = ""
    /**
     * Text of liveTotalInfo.tencentUserId, set by loadLiveInfo; userId exposes it.
     */
    var tencentUserIdText: String = ""
    val userId get() = tencentUserIdText
    /**
     * Together these decide muteStatus: allMuted gives 2, otherwise userMuted gives 1, and
     * otherwise 0.
     */
    var userMuted: Boolean = false
    var allMuted: Boolean = false


    /**
     * Starts the what 2 loop, first seeding lastReportTime from the server while it is still 0.
     * Pending what 2 messages are removed before a new one is sent, so calling this again restarts
     * the loop instead of running two.
     */
    fun startInteractHeartBeat() {
        if (lastReportTime == 0L) {
            launch {
                lastReportTime = ServerApi.getInstance().getServerTime().awaitFlowable()
                AppUtils.logInfo("heartbeat", "lastReportTime:$lastReportTime")
                heartBeatHandler.removeMessages(2)
                val msg = Message.obtain()
                msg.what = 2
                heartBeatHandler.sendMessage(msg)
            }
        } else {
            heartBeatHandler.removeMessages(2)
            val msg = Message.obtain()
            msg.what = 2
            heartBeatHandler.sendMessage(msg)
        }
    }


    /**
     * Drops ChatMessageItems with null or empty content, then inserts the rest into messageCache
     * at index, where -1 means after the last item. It does not refresh chatAdapter; callers do.
     */
    fun appendMessages(messages: List<ListItem>, index: Int) {
        messages.filter {
            val data = it.data
            when {
                data is ChatMessageItem -> !data.content.isNullOrEmpty()
                else -> true
            }
        }.apply {
            when (index) {
                -1 -> {
                    val cache = messageCache
                    cache.addAll(this, cache.items.size)
                }
                else -> {
                    messageCache.addAll(this, index)
                }
            }
        }
    }

    /**
     * Appends one converted message and refreshes the adapter at once. No room filter or
     * empty-content filter is applied here.
     */
    fun appendMessage(message: TIMMessage) {
        messageCache.add(ListItem(ListItem.types.chatMessage, convertToMessage(message)))
        chatAdapter?.setItems(messageCache.items)
        chatAdapter?.notifyDataSetChanged()
    }

    /**
     * Adds a system-flagged chat line after the last item through appendMessages. A null or empty
     * content is filtered out there, and nothing is added.
     */
    fun showSystemNotice(content: String?) {
        val messages = mutableListOf<ListItem>()
        messages.add(ListItem(ListItem.types.chatMessage, ChatMessageItem(content = content, isSystem = true)))
        appendMessages(messages, -1)
        chatAdapter?.setItems(messageCache.items)
        chatAdapter?.notifyDataSetChanged()
    }

    companion object Factory {

        /**
         * Returns the activity-scoped instance, created on first use and returned again for the
         * same activity until it is finished.
         */
        fun create(cxt: FragmentActivity): LiveViewModel {
            return ViewModelProviders.of(cxt).get(LiveViewModel::class.java)
        }

    }

    /**
     * Source list for getMessagesWindow; windowEnd holds the last index of the most recent window.
     */
    var messageList = mutableListOf<ListItem>()
    var windowEnd = 0

    /**
     * Builds a ChatMessageItem from an IM message. Its text joins text elements, custom-info group
     * tips and face data, and isInfo is set when a custom-info group tip is present. The nickname
     * falls back to the sender profile, and own messages show the stored user name.
     */
    fun convertToMessage(msg: TIMMessage): ChatMessageItem {
        val msgString = StringBuilder()
        for (j in 0.until(msg.elementCount)) {
            val ele = msg.getElement(j)
            when (ele.type) {
                TIMElemType.Text -> {
                    val cmd = ele as TIMTextElem
                    msgString.append(cmd.text)
                }
                TIMElemType.GroupTips -> {
                    for (s in 0..(msg.elementCount - 1)) {
                        val elem = (msg.getElement(0)) as TIMGroupTipsElem
                        //群消息类型
                        when (elem.tipsType) {
                            TIMGroupTipsType.CustomInfo -> {
                                for (info in elem.groupInfoList) {
                                    msgString.append(info.content)
                                }
                            }
                            else -> {}
                        }
                    }

                }
                TIMElemType.Face -> {
                    // The face data bytes are decoded with Kotlin's String(ByteArray), which uses
                    // UTF-8.
                    msgString.append(String((ele as TIMFaceElem).data))
                }
                else -> {
                }
            }
        }
        var isInfo = false
        for (j in 0.until(msg.elementCount)) {
            val ele = msg.getElement(j)
            when (ele.type) {
                TIMElemType.GroupTips -> {
                    for (s in 0..(msg.elementCount - 1)) {
                        val elem = (msg.getElement(0)) as TIMGroupTipsElem
                        //群消息类型
                        when (elem.tipsType) {
                            TIMGroupTipsType.CustomInfo -> {
                                isInfo = true
                            }
                            else -> {}
                        }
                    }

                }
                else -> {}
            }
        }

        // Group role of the sender; null when there is no group member profile.
        val sender = msg.senderGroupMemberProfile?.role
        val fromSystem = msg.sender == "@TIM#SYSTEM"
        var nickName = msg.senderNickname
        val from = msg.sender
        // System messages keep their empty nickname. Others look it up from the sender profile,
        // which stays null if the callback has not filled the Ref on return.
        if (nickName.isNullOrEmpty() && !fromSystem) {
            AppUtils.logInfo("LiveViewModel", "senderNickname nickname null sender:${msg.sender} + content:$msgString")
            val profile = Ref.ObjectRef<TIMUserProfile?>()
            profile.element = null
            msg.getSenderProfile(ProfileCallback(profile))
            nickName = profile.element?.nickName
            AppUtils.logInfo("LiveViewModel", "after getSenderProfile nickname:$nickName sender:${msg.sender}")
        } else {
            AppUtils.logDebug("LiveViewModel", "senderNickname nickname succ:$nickName sender:${msg.sender}")
        }
        val isSelf = msg.isSelf
        // Own messages show the logged-in user's name from AppStore, replacing any nickname found
        // above.
        if (isSelf) {
            nickName = AppStore.userInfo?.name
        }
        return ChatMessageItem(msgString.toString(), sender, nickName, fromSystem, isSelf, msg.sender, msg, isInfo, from)
    }

    /**
     * Returns windowSize items starting just after pageNum, wrapping to the start of messageList
     * when the window runs past the end. For example, with 6 items and windowSize 4, pageNum 0
     * gives indices 1 to 4. pageNum 3 gives nextPage 4 and windowEnd 7, which wraps to 1, so the
     * result is tail [4, 5] plus head [0, 1].
     */
    fun getMessagesWindow(pageNum: Int): MutableList<ListItem> {

        val len = messageList.size

        val nextPage = pageNum + 1
        windowEnd = (nextPage) + windowSize - 1

        windowEnd = if (windowEnd > len - 1) windowEnd % len else windowEnd

        // A window that did not wrap is returned as a subList, which is a view backed by
        // messageList rather than a copy.
        if (nextPage < windowEnd) {
            return messageList.subList(nextPage, windowEnd + 1)
        }

        // Wrapped case: the tail from nextPage to the end joined with the head up to windowEnd,
        // copied into a new list.
        val tail = messageList.subList(nextPage, len)
        val head = messageList.subList(0, windowEnd + 1)

        return (tail + head).toMutableList()
    }

    val refreshFlag = MutableLiveData<Boolean>()

    val sceneRefreshFlag = MutableLiveData<Boolean>()

    /**
     * Built with this view model; LIVE_BONUS_ACTIVITY notices start bonus loading through it.
     */
    val bonusActivityController = BonusViewModel(this)

    /** The end-of-lesson course ads of the current term (app/live/report getLiveEndAd). */
    fun getEndAd(appId: String, callback: (() -> Unit)?) = getLiveEndAd(this, callback)

    /** Whether a quiz or an in-class test is open (the answer-only mode's check). */
    fun checkFinishAnswer(liveId: Long, callBack: (Boolean) -> Unit) =
        launch({ haveQuestionCoroutine(liveId, callBack) }, HaveQuestionResultHandler(callBack))

    /**
     * Term id of the latest loadLiveInfo call, stored before its requests run.
     */
    var currentTermId: Long = 0
    /**
     * When true, loadQuestions and loadInClassTest return without a request. Notices that would
     * refresh the quiz list or the test then change nothing.
     */
    var fetchDisabled: Boolean = false

    /**
     * Receives messageCache.items on every refresh. While it is null, messages still accumulate in
     * the cache.
     */
    var chatAdapter: ItemListAdapter? = null

    /**
     * Ids whose join notice has been shown; join adds an id and exit removes it.
     */
    var joinedUserIds = mutableListOf<String>()

    /**
     * Converts only items whose data is a TIMMessage; any other item is dropped.
     */
    fun convertMessages(messages: List<ListItem>): ArrayList<ListItem> {
        return ArrayList<ListItem>().also { results ->
            messages.forEach {
                when (it.data) {
                    is TIMMessage -> {
                        results.add(
                            ListItem(
                                ListItem.types.chatMessage,
                                convertToMessage(it.data as TIMMessage)
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Asks the IM SDK for up to 30 group messages, anchored at the message of the first cached
     * chat item. There is no anchor when the cache is empty or its first item is not a
     * ChatMessageItem. onSuccess fires before the batch is processed. The batch goes through the
     * path with isHistory false, so system senders are dropped and the messages are inserted at
     * the front.
     */
    fun fetchHistoryMessages(groupId: String, onSuccess: (() -> Unit)?, onError: (() -> Unit)?) {
        val conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId)
        val ext = TIMConversationExt(conversation)
        ext.getMessage(30, (messageCache.items.getOrNull(0)?.data as? ChatMessageItem)?.message, object : TIMValueCallBack<List<TIMMessage>> {
            override fun onSuccess(msgs: List<TIMMessage>) {
                onSuccess?.invoke()
                processIncomingMessages(msgs, false)
            }

            override fun onError(code: Int, desc: String) {
                onError?.invoke()
                AppUtils.logError("LiveViewModel", "get message failed. code: $code errmsg: $desc")
            }

        })
    }

    /**
     * Number of items getMessagesWindow returns.
     */
    var windowSize = 4

    /**
     * Does nothing when sceneId is null or empty or termId is null. While the sceneId field is 0,
     * the lesson unit for the given id is fetched first and its id stored. After that, the total
     * info is fetched and published.
     */
    fun loadLiveInfo(sceneId: String?, termId: Long?) {

        if (sceneId.isNullOrEmpty() || termId == null) {
            return
        }
        currentTermId = termId

        launch {
            // The parameter shadows the field here, so the field is reached through
            // this@LiveViewModel. The parameter is parsed with toLong.
            if (this@LiveViewModel.sceneId == 0L) {
                ServerApi.getInstance().getLessonUnit(sceneId.toLong()).let { s ->
                    this@LiveViewModel.sceneId = s.awaitFlowable<LessonUnitDTO>().id
                    AppUtils.logError("LiveViewModel", "sceneId=${this@LiveViewModel.sceneId}")
                }
            }
            ServerApi.getInstance().getLiveTotalInfo(sceneId, termId).awaitFlowable<LiveTotalInfoDTO>().apply {

                // Inside apply the receiver is the DTO, so imRoomId and tencentUserId on the right
                // are its fields. Both are copied before liveTotalInfo is set, so observers
                // reacting to it already see them.
                this@LiveViewModel.imRoomId = imRoomId
                tencentUserIdText = tencentUserId.toString()

                liveTotalInfo.value = this
            }
        }
    }

    fun loadQuestions(liveId: Long) {
        if (fetchDisabled) {
            return
        }
        launch {
            studentQuestionList.value = ServerApi.getInstance().getQuestionList(liveId).awaitFlowable<LiveStudentQuestionListDTO>()
        }
    }

    fun loadInClassTest(liveId: String) {
        if (fetchDisabled) {
            return
        }
        launch {
            inClassTestQuiz.value = ServerApi.getInstance().getInClassTest(liveId).awaitFlowable<LiveInClassTestQuizVO>()
        }
    }

    /**
     * Reads an untyped Gson reply: a map keyed by userId whose value holds mute and shut_up_until
     * cast as Double, converted to Int and Long, with 0 for anything missing. For example, {"42":
     * {"mute": 1.0, "shut_up_until": 500.0}} for user 42 gives ForbiddenState(1, 500). A reply
     * that is not a map calls neither callback.
     */
    fun fetchForbiddenState(imRoomId: String?, userId: String?, onSuccess: (ForbiddenState?) -> Unit, onError: () -> Unit) {
        ServerApi.getInstance().getForbiddenState(imRoomId, userId).subscribeResult(
            onError = {
                onError.invoke()
            },
            callback = { change ->
                if (change is LinkedTreeMap<*, *>) {
                    val mute = change[userId]
                    val data = mute as? LinkedTreeMap<*, *>
                    onSuccess.invoke(ForbiddenState(
                        mute = (data?.get("mute") as? Double)?.toInt() ?: 0,
                        shutUpUntil = (data?.get("shut_up_until") as? Double)?.toLong() ?: 0
                    ))
                }
            })
    }

    data class ForbiddenState(
        val mute: Int,
        val shutUpUntil: Long
    ): NoProguard

    /**
     * Skips when liveId is null. Otherwise it sends the signed heartbeat and stores the reply's
     * result as the next lastReportTime.
     */
    fun sendHeartBeat(liveId: Long?, lastReportTime: Long?, signature: String?, groupId: Long?) {
        if (liveId == null) {
            return

        }
        AppUtils.logInfo("heartBeat", "heartBeat liveid:$liveId lastReportTime:$lastReportTime groupId:$groupId")
        request {
            // The parameter lastReportTime shadows the field, so the field is written through
            // this@LiveViewModel.
            this@LiveViewModel.lastReportTime = ServerApi.getInstance().heartBeat(liveId, lastReportTime, signature, groupId).awaitFlowable<LiveHeartBeatDTO>().result
        }
    }

    /**
     * Sends the current lastReportTime, the same value the handler just signed, and stores the
     * reply's currentReportTime for the next round.
     */
    fun sendInteractHeartBeat(avRoomId: Long?, signature: String?) {
        AppUtils.logInfo("heartBeat", "heartBeat")
        request {
            lastReportTime = ServerApi.getInstance().interactHeartBeat(avRoomId, lastReportTime, signature).awaitFlowable<InteractiveHeartBearDTO>().currentReportTime
        }
    }

    /**
     * Reports a stage event with camera and mic read from data by optInt, which gives 0 for a
     * missing key. With data null, both stay null. The callbacks receive the result or the error
     * from subscribeResult.
     */
    fun reportOnStage(event: String?, userId: String?, classId: Long?, data: JSONObject?, onSuccess: ((Any) -> Unit)?, onError: ((Throwable) -> Unit)?) {
        val reportEvent = OnStageReportEvent(event, userId, classId, data = OnStageData(
            camera = data?.optInt("camera"),
            mic = data?.optInt("mic")
        ))
        ServerApi.getInstance().reportOnStage(reportEvent).subscribeResult(
            onError = {
                onError?.invoke(it)
            },
            callback = {
                onSuccess?.invoke(it)
            }
        )
    }

    data class OnStageReportEvent(val event: String?, val user_id: String?, val class_id: Long?, val data: OnStageData): NoProguard

    data class OnStageData(val camera: Int? = 0, val mic: Int? = 0): NoProguard

    data class InteractVideoInfo(
        val userId: String?,
        val open: Boolean?,
        val type: Int?
    ): NoProguard
}
