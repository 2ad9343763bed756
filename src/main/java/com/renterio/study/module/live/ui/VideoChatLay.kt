/*
 * Shows up to six participants of a TRTC live session in a grid of six FrameLayout slots, one
 * inflated tile per participant. addUser and removeUser keep userList ordered (teacher first,
 * local user second, others after). Whenever membership changes, they empty every slot and re-add
 * each tile into the slot matching its list index, so slot i shows userList[i]. updateUserView
 * turns each user's pending action code into start or stop calls on TRTCCloud and on the tile's
 * video view and playing bar, while openCamera and openMic record the resulting state. This view's
 * own visibility decides whether all streams are muted or unmuted.
 */
package com.renterio.study.module.live.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.res.AppUtils
import com.renterio.study.R as StudyR
import com.renterio.study.module.live.viewmodel.LiveViewModel
import com.tencent.liteav.demo.play.view.PlayingBarView
import com.pijiang.edu.R
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef

class VideoChatLay : ConstraintLayout {
    /**
     * Replaced on every addUser call, even one that then returns early for an empty id; every TRTC
     * call in this class is skipped while it is null.
     */
    var trtcCloud: TRTCCloud? = null
    var viewModel: LiveViewModel? = null
    /**
     * True only while forceRefresh is running.
     */
    var shouldRefresh = false

    companion object {
        const val DEFAULT_STATE = 0
    }

    private lateinit var lay1:FrameLayout
    private lateinit var lay2:FrameLayout
    private lateinit var lay3:FrameLayout
    private lateinit var lay4:FrameLayout
    private lateinit var lay5:FrameLayout
    private lateinit var lay6:FrameLayout

    /**
     * Filled in onFinishInflate in order lay1..lay6, so index i of userList maps to layoutList[i].
     */
    private val layoutList = ArrayList<FrameLayout>()
    /**
     * Holds at most six users, the cap that addUser enforces; the order decides which slot each
     * tile lands in.
     */
    private val userList = ArrayList<UserData>()

    /**
     * Compared with == against user ids to pick the teacher branch, which puts the user in the
     * first slot and shows no name or status bar.
     */
    var teacherId: String? = ""

    /**
     * Identifies the user whose camera and mic go through the local TRTC calls; removing this user
     * also stops the local preview and audio.
     */
    var localId: String? = ""

    /**
     * Inflates the six-slot grid into this view; the slot fields are bound later, in
     * onFinishInflate.
     */
    constructor(context: Context,attributeSet: AttributeSet?) : super(context,attributeSet){
        LayoutInflater.from(context).inflate(R.layout.video_chat_lay,this)
    }

    /**
     * 更新元素 udpate
     */
    fun addUser(userAction: UserAction,mTRTCCloud: TRTCCloud?) {
        trtcCloud = mTRTCCloud
        AppUtils.log("VideoChatLay", "addUser --> userAction:${userAction}")
        if (TextUtils.isEmpty(userAction.userId)){
            return
        }
        // A new user is refused once six are listed, but a user already in the list still gets its
        // action applied when the list is full.
        if (containsUser(userAction.userId) != true) {
            if (userList.size >= 6) {
                return
            }
        }
        val find = userList.firstOrNull { it.userId == userAction.userId }
        val userData: UserData
        var addNew = false
        // New users get a fresh tile and are inserted by role: the teacher at index 0, the local
        // user at index 1 (or 0 on an empty list), others appended. For example, [teacher, B] plus
        // the local user becomes [teacher, local, B]; a teacher added later still goes to the
        // front and shifts everyone one slot.
        if (find == null) {
            val videChat =
                LayoutInflater.from(context).inflate(R.layout.interact_chat_lay, null) as ViewGroup
            userData = UserData(
                userAction.userId,
                userAction.name,
                videoViewLay = videChat,
                thisAction = userAction.operateAction
            )
            if (isTeacher(userAction.userId)){
                AppUtils.log("VideoChatLay","add teacher")
                userList.add(0, userData)
            }else{
                if (isLocalUser(userAction.userId)){
                    AppUtils.log("VideoChatLay","add self")
                    if (userList.size == 0){
                        userList.add(userData)
                    }else{
                        userList.add(1,userData)
                    }
                }else{
                    AppUtils.log("VideoChatLay","add student")
                    userList.add(userData)
                }
            }
            addNew = true
        }else{
            //存在就赋值动作
            userData = find
            // For a known user only the pending action changes; its tile stays in its slot.
            userData.thisAction = userAction.operateAction
        }
        updateLayoutBySize()
        // Slots are rebuilt only on insertion, because an insert at index 0 or 1 shifts later
        // users; removeAllViews first detaches every tile so each can be added to its new slot
        // without already having a parent.
        if (addNew){
            this.layoutList.forEach { it.removeAllViews() }
            this.userList.forEachIndexed { index, b ->
                this.layoutList[index].addView(b.videoViewLay)
                b.videoViewLay?.findViewById<TXCloudVideoView>(StudyR.id.video_view)?.userId = b.userId
            }
        }
        // Every listed user's pending action is applied, not only the one just added; the others
        // normally carry -1, which reapplies their current camera and mic state.
        this.userList.indices.forEach {
            when(it){
                0,1,2,3,4,5 ->{
                    updateUserView(this.userList[it])
                }
            }
        }
        // Resetting to -1 makes later passes over the list reapply this user's state instead of
        // repeating the action.
        userData.thisAction = -1
        // Mute state follows this view's visibility, so a user added while the view is hidden
        // starts muted.
        if (visibility == View.VISIBLE){
            unmuteAllUsers()
        }else{
            muteAllUsers()
        }
        // Checked after every call, not only on first join. A student or the local user whose
        // action leaves both camera and mic off (action 5, or action 2 with the mic already off)
        // is removed at once; the teacher is kept with both off.
        if (!userData.openMic && !userData.openCamera && !isTeacher(userData.userId)){
            //第一次加入就都关闭的情况下主动去掉自己
            removeUser(userData.userId)
        }
        AppUtils.log("VideoChatLay","after addUser list:${this.userList}")
    }

    /**
     * Shows slots by count: 0 shows none, 1 and 2 show that many, 3 or 4 show four, and 5 or 6
     * show all six. With three users the fourth slot is therefore visible but empty. Any other
     * count leaves visibility unchanged.
     */
    fun updateLayoutBySize() {
        AppUtils.log("VideoChatLay", "showLayoutBySize size: ${this.userList.size} user:${this.userList}")
        when(this.userList.size){
            0 ->{
                this.lay1.visibility = View.GONE
                this.lay2.visibility = View.GONE
                this.lay3.visibility = View.GONE
                this.lay4.visibility = View.GONE
                this.lay5.visibility = View.GONE
                this.lay6.visibility = View.GONE
            }
            1 ->{
                this.lay1.visibility = View.VISIBLE
                this.lay2.visibility = View.GONE
                this.lay3.visibility = View.GONE
                this.lay4.visibility = View.GONE
                this.lay5.visibility = View.GONE
                this.lay6.visibility = View.GONE
            }
            2 ->{
                this.lay1.visibility = View.VISIBLE
                this.lay2.visibility = View.VISIBLE
                this.lay3.visibility = View.GONE
                this.lay4.visibility = View.GONE
                this.lay5.visibility = View.GONE
                this.lay6.visibility = View.GONE
            }
            3,4 ->{
                this.lay1.visibility = View.VISIBLE
                this.lay2.visibility = View.VISIBLE
                this.lay3.visibility = View.VISIBLE
                this.lay4.visibility = View.VISIBLE
                this.lay5.visibility = View.GONE
                this.lay6.visibility = View.GONE
            }
            5,6 ->{
                this.lay1.visibility = View.VISIBLE
                this.lay2.visibility = View.VISIBLE
                this.lay3.visibility = View.VISIBLE
                this.lay4.visibility = View.VISIBLE
                this.lay5.visibility = View.VISIBLE
                this.lay6.visibility = View.VISIBLE
            }
        }

    }

    /**
     * 更新用户对应界面（name和显示隐藏）
     */
    fun updateUserView(userData: UserData?) {
        // The teacher tile shows no name and hides the status bar. Other tiles show the name cut
        // to four characters plus "...", so "Alexander" becomes "Alex..."; a name of four or fewer
        // characters is shown as is.
        if (isTeacher(userData?.userId)){
            userData?.videoViewLay?.findViewById<TextView>(StudyR.id.tv_name)?.text = ""
            userData?.videoViewLay?.findViewById<LinearLayout>(StudyR.id.statue_lay)?.visibility = View.GONE
        }else{
            if (userData?.name?.length?:0 > 4) userData?.videoViewLay?.findViewById<TextView>(StudyR.id.tv_name)?.text = "${userData?.name?.substring(0,4)}..." else userData?.videoViewLay?.findViewById<TextView>(StudyR.id.tv_name)?.text = userData?.name
            userData?.videoViewLay?.findViewById<LinearLayout>(StudyR.id.statue_lay)?.visibility = View.VISIBLE
        }
        // Codes 0 to 5 open or close the camera, the mic or both, acting only when the stored flag
        // differs, so repeating an action does nothing. -1 reapplies both flags unconditionally,
        // and any other code changes nothing.
        when (userData?.thisAction) {
            2 -> { //关闭摄像头
                if (userData?.openCamera == true){
                    userData?.openCamera = false
                    stopVideo(userData)
                }

            }
            3 -> { //关闭麦克风
                if (userData?.openMic == true){
                    userData?.openMic = false
                    stopAudio(userData)
                }
            }
            5 -> { //关闭摄像头和麦克风
                if (userData?.openCamera == true) {
                    userData?.openCamera = false
                    stopVideo(userData)
                }
                if (userData?.openMic == true) {
                    userData?.openMic = false
                    stopAudio(userData)
                }
            }
            0 -> { //打开摄像头
                if (userData?.openCamera != true){
                    userData?.openCamera = true
                    startVideo(userData)
                }

            }
            1 -> { //打开麦克风
                if (userData?.openMic != true){
                    userData?.openMic = true
                    startAudio(userData)
                }
            }
            4 -> { //打开摄像头和麦克风
                if (userData?.openCamera != true) {
                    userData?.openCamera = true
                    startVideo(userData)
                }
                if (userData?.openMic != true) {
                    userData?.openMic = true
                    startAudio(userData)
                }
            }
            -1 -> {
                // Here the flags are replayed as they stand, so for the local user with the camera
                // off, stopLocalPreview is called again on every pass.
                if (userData?.openCamera == true){
                    startVideo(userData)
                }else{
                    stopVideo(userData)
                }
                if (userData?.openMic == true){
                    startAudio(userData)
                }else{
                    stopAudio(userData)
                }
            }
        }
    }

    /**
     * Binds the six slots and fixes their order in layoutList; addUser, removeUser and
     * updateLayoutBySize use these lateinit fields, so this must have run before they are called.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        this.lay1 = findViewById(R.id.lay1)
        this.lay2 = findViewById(R.id.lay2)
        this.lay3 = findViewById(R.id.lay3)
        this.lay4 = findViewById(R.id.lay4)
        this.lay5 = findViewById(R.id.lay5)
        this.lay6 = findViewById(R.id.lay6)

        this.layoutList.add(this.lay1)
        this.layoutList.add(this.lay2)
        this.layoutList.add(this.lay3)
        this.layoutList.add(this.lay4)
        this.layoutList.add(this.lay5)
        this.layoutList.add(this.lay6)
    }

    /**
     * Reads this view's own visibility rather than the visibility argument, so a change on an
     * ancestor reapplies mute or unmute based only on this view's flag.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (this.getVisibility() == View.VISIBLE){
            unmuteAllUsers()
        }else{
            muteAllUsers()
        }
    }

    /**
     * Linear search returning the first user with the id, or null.
     */
    fun getUser(userId: String?): UserData? {
        this.userList.forEach {
            if (it.userId == userId){
                AppUtils.log("VideoChatLay", "getUser:${it}")
                return it
            }
        }
        AppUtils.log("VideoChatLay", "getUser:null")
        return null
    }

    /**
     * Never returns null here; addUser compares the result with != true.
     */
    fun containsUser(userId: String): Boolean? {
        return userList.any { it.userId == userId }
    }

    fun muteAllUsers() {
        this.userList.indices.forEach {
            muteUser(this.userList[it],true)
        }
    }

    fun unmuteAllUsers() {
        this.userList.indices.forEach {
            muteUser(this.userList[it],false)
        }
    }

    /**
     * The local user is muted through its outgoing video and audio, any other user through that
     * user's incoming remote streams.
     */
    fun muteUser(userData: UserData?,mute: Boolean) {
        if (isLocalUser(userData?.userId)){
            trtcCloud?.muteLocalVideo(mute)
            trtcCloud?.muteLocalAudio(mute)
        }else{
            trtcCloud?.muteRemoteVideoStream(userData?.userId,mute)
            trtcCloud?.muteRemoteAudio(userData?.userId,mute)
        }
    }

    fun isLocalUser(userId: String?): Boolean {
        return userId == localId
    }

    fun isTeacher(userId: String?): Boolean {
        return userId == teacherId
    }

    /**
     * For the local user the encoder parameters are set before the local preview starts in the
     * tile's video view; a remote user's stream is rendered into that view with startRemoteView.
     */
    fun startVideo(userData: UserData?) {
        val videoView = userData?.videoViewLay?.findViewById<TXCloudVideoView>(StudyR.id.video_view)
        if (isLocalUser(userData?.userId)){
            val param = TRTCCloudDef.TRTCVideoEncParam()
            param.videoResolution = 108
            trtcCloud?.setVideoEncoderParam(param)
            trtcCloud?.startLocalPreview(true,videoView)
            videoView?.visibility = View.VISIBLE
        }else{
            videoView?.visibility = View.VISIBLE
            trtcCloud?.startRemoteView(userData?.userId, videoView)
        }
    }

    /**
     * Only the local preview is stopped through TRTC; for a remote user the tile's video view is
     * just made INVISIBLE.
     */
    fun stopVideo(userData: UserData?) {
        if (isLocalUser(userData?.userId)) {
            trtcCloud?.stopLocalPreview()
        }
        userData?.videoViewLay?.findViewById<TXCloudVideoView>(StudyR.id.video_view)?.visibility = View.INVISIBLE
    }

    /**
     * Starts audio capture for the local user only; for every user the playing bar is shown and
     * animated. The closing visibility sync makes the video view match openCamera, so callers must
     * set the flags before calling.
     */
    fun startAudio(userData: UserData?) {
        if (isLocalUser(userData?.userId)) {
            trtcCloud?.startLocalAudio()
        }
        userData?.videoViewLay?.findViewById<PlayingBarView>(StudyR.id.pbv)?.visibility = View.VISIBLE
        userData?.videoViewLay?.findViewById<PlayingBarView>(StudyR.id.pbv)?.startAnimation()
        updateVideoViewVisibility(userData)
    }

    /**
     * Mirrors startAudio: local capture is stopped, the playing bar is hidden and stops animating,
     * and the video view is resynced from openCamera.
     */
    fun stopAudio(userData: UserData?) {
        if (isLocalUser(userData?.userId)) {
            trtcCloud?.stopLocalAudio()
        }
        userData?.videoViewLay?.findViewById<PlayingBarView>(StudyR.id.pbv)?.visibility = View.INVISIBLE
        userData?.videoViewLay?.findViewById<PlayingBarView>(StudyR.id.pbv)?.stopAnimation()

        updateVideoViewVisibility(userData)
    }

    /**
     * Reapplies mute or unmute to every listed user based on the current visibility.
     */
    fun forceRefresh() {
        shouldRefresh = true
        if (visibility == View.VISIBLE) {
            unmuteAllUsers()
        } else {
            muteAllUsers()
        }
        shouldRefresh = false
    }

    /**
     * INVISIBLE rather than GONE, so the tile keeps its layout while the camera is off.
     */
    fun updateVideoViewVisibility(userData: UserData?) {
        if (userData?.openCamera == true) {
            userData?.videoViewLay?.findViewById<TXCloudVideoView>(StudyR.id.video_view)?.visibility = View.VISIBLE
        } else {
            userData?.videoViewLay?.findViewById<TXCloudVideoView>(StudyR.id.video_view)?.visibility = View.INVISIBLE
        }
    }


    /**
     * operateAction uses the codes handled in updateUserView: 0 to 5, and -1.
     */
    data class UserAction(val userId: String, val name: String?, val operateAction: Int)

    /**
     * openCamera and openMic hold the last applied state; thisAction is the pending code, which
     * addUser resets to -1 once applied.
     */
    data class UserData(
        var userId: String,
        var name: String? = "",
        var openCamera: Boolean = false,
        var openMic: Boolean = false,
        var videoViewLay: ViewGroup? = null,
        var thisAction: Int = -1
    )

    /**
     * Empty ids and an empty list are ignored. If several entries share the id, only the last
     * match is removed.
     */
    fun removeUser(userId:String?) {
        if (TextUtils.isEmpty(userId)){
            return
        }
        if (userList.size<=0){
            return
        }
        /**
         * Removing the local user also stops its preview and audio capture.
         */
        if (userId == localId){
            trtcCloud?.stopLocalPreview()
            trtcCloud?.stopLocalAudio()
        }
        var index: UserData? = null
        userList.forEach {
            if (it.userId == userId){
                index = it
            }
        }
        index?.let {
            userList.remove(it)
        }
        /**
         * Same slot rebuild as in addUser: later users move up one slot, and the removed tile is
         * left detached.
         */
        this.layoutList.forEach { it.removeAllViews() }
        this.userList.forEachIndexed { index, b ->
            this.layoutList[index].addView(b.videoViewLay)
            b.videoViewLay?.findViewById<TXCloudVideoView>(StudyR.id.video_view)?.userId = b.userId
        }
        /**
         * The remaining users reapply their stored state (normally action -1), restarting video
         * and audio in their new slots.
         */
        this.userList.indices.forEach {
            when(it){
                0,1,2,3,4,5 ->{
                    updateUserView(this.userList[it])
                }
            }
        }
        /**
         * Runs after the rebuild here, whereas addUser sizes the grid first.
         */
        updateLayoutBySize()
    }

}
