/*
 * Hosts one playback screen for a live class, its replay or a recorded video, chosen by the "type"
 * extra that the two start helpers put into the intent. onCreate styles the status bar and copies
 * the intent extras into the activity and the shared LiveViewModel. For live and replay it then
 * asks the view model to load live info; for video it builds the fragments right away. showContent
 * adds the player, class, chat, question and test fragments in one transaction and does so at most
 * once per activity. The fragments, the input panel and the data binding all get the same view
 * model, and incoming IM messages reach it through a listener added in onCreate and removed in
 * onDestroy.
 */
package com.renterio.study.module.live.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.dialog.AlertDialogBuilder
import com.pijiang.edu.BuildConfig
import com.renterio.study.R
import com.renterio.study.data.dto.LiveInfoDTO
import com.renterio.study.data.dto.VideoBarPointDTO
import com.renterio.study.data.dto.VideoDTO
import com.renterio.study.databinding.ActivityLiveBinding
import com.renterio.study.module.live.viewmodel.LiveViewModel
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMMessageListener
import app.base.StudyBaseActivity
import app.data.dao.AppKeyValueUtils
import app.live.chat.CupAnimationTrigger
import app.live.chat.FinishActivityAction
import app.live.chat.InteractLiveFragment
import app.live.chat.LiveChatFragment
import app.live.chat.LiveFragment
import app.live.chat.LiveClassFragment
import app.live.chat.QuizClosedHandler
import app.live.chat.ResumeFlagAction
import unnamed.LiveChatStateHandler
import unnamed.LiveObserver
import app.live.observer.LiveStateObserver
import app.live.question.QuestionFragment
import app.live.test.LiveTestFragment
import app.res.AppUtils
import app.util2.LogTag
import app.util2.NetworkUtils
import app.util2.StatusBarUtil
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class LiveActivity : StudyBaseActivity(), View.OnClickListener {
    /**
     * Created on first use, so the activity is not asked for it during construction.
     */
    val viewModel: LiveViewModel by lazy { LiveViewModel.create(this) }
    // the view model under the other names its callers use
    val viewModel5 get() = viewModel
    val liveViewModel get() = viewModel
    /**
     * The first read of this property calls setContentView, so it is what inflates the layout;
     * every findViewById on layout views must run after that first read.
     */
    val binding: ActivityLiveBinding by lazy {
        DataBindingUtil.setContentView<ActivityLiveBinding>(this, R.layout.activity_live)
    }

    private var liveInfoFragment: LiveClassFragment? = null

    private var videoFragment: LiveFragment? = null

    private var replayFragment: InteractLiveFragment? = null

    private var chatFragment: LiveChatFragment? = null

    /**
     * Set on the first showContent call so that later calls return without adding fragments twice.
     */
    private var fragmentsAdded = false
    var initialized = false

    /**
     * Lazy, so the lookup happens on first use; it is only valid once binding has inflated the
     * layout.
     */
    val inputLayout: InputLayout by lazy {
        findViewById<InputLayout>(R.id.ll_input_panel_real)
    }

    private var liveInfo: LiveInfoDTO? = null
    private var videoDto: VideoDTO? = null

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Only the key-up of Back is consumed and routed to onBackPressed, so one press runs the
        // back logic once; the key-down still goes to the default handling.
        if (event?.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            onBackPressed()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Stays -1 until onCreate reads the "type" extra; -1 is also what a missing extra yields.
     */
    private var liveType = -1

    interface OnActivityResultListener {
        fun onResult(requestCode: Int, resultCode: Int, data: Intent?)
    }

    /**
     * Public and mutable so fragments can register for results; nothing here removes entries.
     */
    val listeners: MutableList<OnActivityResultListener> = mutableListOf()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Listeners are told first, in the order they were added, and each one sees every request
        // code.
        listeners.forEach { listener ->
            listener.onResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Steps run in order: a visible input panel is hidden first; then an open edit row is
        // closed by setting forbiddenStatus to -1; only after that does Back toggle the exit
        // dialog.
        if (inputLayout.hidePanel(showKeyboard = false)) {
            viewModel.forbiddenStatus.value = -1
            return
        }
        val isInputShowing = findViewById<LinearLayout>(R.id.ll_edit_real).visibility == View.VISIBLE
        if (isInputShowing) {
            viewModel.forbiddenStatus.value = -1
        } else if (closeDialog.dialog?.isShowing ?: false) {
            closeDialog.dismiss()
        } else {
            closeDialog.show(supportFragmentManager, "live")
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Flips forbiddenFlag; the !! assumes the value was set before the arrow is tapped.
            R.id.iv_arrow -> viewModel.forbiddenFlag.value =
                !viewModel.forbiddenFlag.value!!
            R.id.iv_close -> {
                closeDialog.show(supportFragmentManager, "live")
            }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val color = resources.getColor(R.color.transparent)
        val manufacturer = Build.MANUFACTURER
        if (!TextUtils.isEmpty(manufacturer)) {
            manufacturer.equals("OPPO")
        }
        //读取 EMUI 版本号
        var reader: BufferedReader? = null
        // Reads the EMUI version by running getprop and taking the first output line; an
        // IOException is logged and gives null, which sends the code to the general branch below.
        val emuiVersion: String? = try {
            val process = Runtime.getRuntime().exec("getprop ro.build.version.emui")
            reader = BufferedReader(InputStreamReader(process.inputStream), 1024)
            val line = reader.readLine()
            reader.close()
            line
        } catch (e: IOException) {
            Log.e(LogTag.TAG, "Unable to read sysprop ro.build.version.emui", e)
            null
        } finally {
            if (reader != null) {
                try {
                    reader.close()
                } catch (e: IOException) {
                    Log.e(LogTag.TAG, "Exception while closing InputStream", e)
                }
            }
        }
        // Only this exact version takes the fake status bar path; any other value or null uses the
        // system status bar colour.
        if (!TextUtils.isEmpty(emuiVersion) && emuiVersion == "EmotionUI_3.1") {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            //EMUI 3.1 上自己创建 fake status bar view
            val contentView = window.decorView as ViewGroup
            val fakeStatusBarView: View? =
                contentView.findViewById(R.id.statusbarutil_fake_status_bar_view)
            // Reuses an existing fake status bar view if the decor view already has one, otherwise
            // adds a new one, so repeated runs do not stack views.
            if (fakeStatusBarView != null) {
                if (fakeStatusBarView.visibility == View.GONE) {
                    fakeStatusBarView.visibility = View.VISIBLE
                }
                fakeStatusBarView.setBackgroundColor(
                    StatusBarUtil.blendColor(
                        color,
                        0x00000000
                    )
                )
            } else {
                contentView.addView(
                    StatusBarUtil.createFakeStatusBar(
                        this,
                        color,
                        0x00000000
                    )
                )
            }

            StatusBarUtil.fitSystemWindows(this)
        } else {
            // Lets content draw under the status bar while the window itself paints the bar with
            // the blended colour.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = StatusBarUtil.blendColor(color, 0x00000000)
        }

        // "onlyAnswer" becomes fetchDisabled, which showContent later reads to skip the player,
        // class and chat fragments.
        viewModel.fetchDisabled = intent?.getBooleanExtra("onlyAnswer", false) ?: false

        this.liveType = intent?.getIntExtra("type", -1) ?: -1
        viewModel.currentTermId = intent?.getLongExtra("termId", 0L) ?: 0L
        // Any type other than 1, 2, 3 or -1 matches no branch and leaves both liveInfo and
        // videoDto null.
        when (liveType) {
            REPLAY, LIVING -> {
                liveInfo = intent.getSerializableExtra("dto") as LiveInfoDTO?
            }
            VOD -> {
                val dto = intent.getSerializableExtra("dto")
                // A null extra also passes this check, so videoDto may stay null.
                if (dto is VideoDTO?) {
                    videoDto = dto
                }
            }
            -1 -> {
                AppUtils.showToast(message = "播放类型不正确")
                finish()
            }
        }
        viewModel.run {
            sceneId = intent.getLongExtra("sceneId", 0)
            videoBarPoint = intent.getSerializableExtra("point") as VideoBarPointDTO?
        }

        // Binding is read here for the first time, so the layout is inflated at this point.
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        viewModel.interactLiveFlag.observe(this, CupAnimationTrigger(this))

        when (liveType) {
            LIVING -> {
                viewModel.liveTotalInfo.observe(this, LiveStateObserver(0, this))
                // Nothing is loaded when the "dto" extra was absent.
                liveInfo?.let {
                    viewModel.loadLiveInfo(it.id.toString(), it.termId)
                }
            }
            REPLAY -> {
                viewModel.liveTotalInfo.observe(this, LiveStateObserver(1, this))
                liveInfo?.let {
                    viewModel.loadLiveInfo(it.id.toString(), it.termId)
                }
            }
            VOD -> {
                // Video needs no remote info, so the fragments are built immediately. Example:
                // type 3 with a VideoDTO adds a LiveFragment and shows the input because videoDTO
                // is non-null.
                showContent(isLiveFlag = true, videoDTO = videoDto)
            }
            -1 -> {
                AppUtils.showToast(message = "播放类型不正确")
                finish()
            }
        }
        findViewById<ImageView>(R.id.iv_arrow).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_share).setOnClickListener(this)

        inputLayout.viewModel = viewModel

        viewModel.forbiddenFlag.observe(this, LiveObserver(0, this))
        viewModel.videoPausedFlag.observe(this, LiveObserver(1, this))
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Paired with the removal in onDestroy.
        TIMManager.getInstance().addMessageListener(messageListener)

        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        viewModel.getEndAd(BuildConfig.APPLICATION_ID, ResumeFlagAction(this))
        // Only for answer-only launches that carry a LiveInfoDTO.
        if (viewModel.fetchDisabled) {
            liveInfo?.apply {
                viewModel.checkFinishAnswer(liveId = id, QuizClosedHandler(this@LiveActivity))
            }
        }

        //需要动态申请的权限
        val permissionList = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        //判断权限是否都申请过
        if (liveType == LIVING) {
            // Only live sessions check permissions; all four must already be granted, or all four
            // are requested with request code 100.
            val checkSelfPermissionsResult = permissionList.all {
                ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
            }
            if (!checkSelfPermissionsResult) {

                //缺少权限，进行权限申请
                ActivityCompat.requestPermissions(
                        this,
                        permissionList,
                        100
                )
            }
        }
    }

    /**
     * Initialised when the activity is constructed, so it already exists when onCreate registers
     * it; the view model's result is returned to the SDK.
     */
    private val messageListener = object : TIMMessageListener {
        override fun onNewMessages(msgList: List<TIMMessage>): Boolean {
            return viewModel.processIncomingMessages(msgList, true)
        }
    }

    override fun onDestroy() {
        // Undoes the keep-screen-on flag and the message listener that onCreate set up.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        TIMManager.getInstance().removeMessageListener(messageListener)
        viewModel.loadServerTimeStamp()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 100) {
            // Any single denial shows the dialog, whose left button finishes the activity. An
            // empty grantResults array, as when the request is cancelled, counts as nothing denied
            // and shows no dialog.
            val notDenyParms = grantResults.all { grantResult ->
                grantResult != PackageManager.PERMISSION_DENIED
            }
            if (!notDenyParms) {
                AlertDialogBuilder(
                    title = "权限不足",
                    leftButtonOnClick = { finish() },
                    message = "需要媒体和录音及读写卡权限才能正常使用直播,请前往设置中打开",
                    negativeButtonText = "知道了"
                ).show(supportFragmentManager, "liveActivity-permission-dialog")
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A touch that no view consumed first closes an open input panel and is then consumed.
        if (inputLayout.hidePanel(showKeyboard = false)) {
            return true
        }
        return super.onTouchEvent(event)
    }

    /**
     * Built on first use, after onCreate has set liveType; type 1 gets the live exit text, -1, 2
     * and 3 get the video exit text, and any other value an empty message. Confirming runs
     * FinishActivityAction.
     */
    val closeDialog by lazy {
        val message = when (liveType) {
            -1 -> {
                resources.getString(R.string.vod_exit_content)
            }
            LIVING -> {
                resources.getString(R.string.live_exit_content)
            }
            REPLAY -> {
                resources.getString(R.string.vod_exit_content)
            }
            VOD -> {
                resources.getString(R.string.vod_exit_content)
            }
            else -> {
                ""
            }
        }
        AlertDialogBuilder(message = message)

            .run {
                positiveButtonText = this@LiveActivity.resources.getString(R.string.confirm)
                negativeButtonText = this@LiveActivity.resources.getString(R.string.cancel)

                rightButtonOnClick = FinishActivityAction(this@LiveActivity)
                this
            }
    }

    /**
     * Used when the screen is a recorded video or answer-only, where the input stays open and the
     * arrow that toggles it is hidden.
     */
    fun showInputAndHideArrow() {
        viewModel.forbiddenFlag.value = true
        findViewById<ImageView>(R.id.iv_arrow).visibility = View.GONE
    }

    fun showContent(
        isLiveFlag: Boolean,
        videoDTO: VideoDTO? = null,
        liveInfo: LiveInfoDTO? = null
    ) {
        val fragmentManager = supportFragmentManager
        if (fragmentsAdded) {
            return
        }
        fragmentsAdded = true
        liveInfoFragment?.onPause()
        videoFragment?.onPause()
        val fragmentTransaction = fragmentManager.beginTransaction()
        // With fetchDisabled set, no player, class, replay or chat fragment is added; live
        // sessions still get the question and test fragments below.
        if (!viewModel.fetchDisabled) {
            videoDTO?.let {
                videoFragment = LiveFragment().also {
                    it.viewModel = viewModel
                    it.videoDTO = videoDTO
                    fragmentTransaction.replace(R.id.fl_live_fragment_container, it)
                }
            }
            // Both branches replace the same container as the video fragment, so if a videoDTO and
            // a liveInfo are both passed, the later replace in this transaction wins.
            liveInfo?.let {
                if (isLiveFlag) {
                    liveInfoFragment = LiveClassFragment().also {
                        it.viewModel = viewModel
                        it.liveInfo = liveInfo
                        fragmentTransaction.replace(R.id.fl_live_fragment_container, it)
                    }
                } else {
                    replayFragment = InteractLiveFragment().also {
                        it.viewModel = viewModel
                        fragmentTransaction.replace(R.id.fl_live_fragment_container, it)
                    }
                }
            }
            // Chat is added only for live sessions without a video.
            if (liveType == LIVING && videoDTO == null) {
                chatFragment = LiveChatFragment().also {
                    it.viewModel = viewModel
                    fragmentTransaction.replace(R.id.fl_chat_fragment_container, it)
                }
            }
        }

        if (liveType == LIVING) {
            QuestionFragment().also {
                it.viewModel = viewModel
                // Takes the activity's liveInfo read from the intent, not the liveInfo parameter
                // of this method.
                it.liveInfo = this.liveInfo
                fragmentTransaction.replace(R.id.fl_question_fragment_container, it)
            }

            LiveTestFragment().also {
                it.viewModel = viewModel
                it.liveInfo = this.liveInfo
                // Uses add rather than replace, so it joins whatever is already in its container.
                fragmentTransaction.add(R.id.fl_live_test_fragment_container, it, null)
            }
        }

        // Example: a video opened with onlyAnswer false still shows the input because videoDTO is
        // non-null; a live answer-only launch shows it because fetchDisabled is true.
        if (videoDTO != null || viewModel.fetchDisabled) {
            showInputAndHideArrow()
        }

        // The live class path and the replay path each register their own handler for
        // KEY_OPEN_CHAT; a video registers neither.
        if (isLiveFlag && videoDTO == null) {
            AppKeyValueUtils.observeValue(
                    KEY_OPEN_CHAT,
                    LiveChatStateHandler(0, this),
                    true
            )
        }

        if (!isLiveFlag && videoDTO == null) {
            AppKeyValueUtils.observeValue(
                    KEY_OPEN_CHAT,
                    LiveChatStateHandler(1, this),
                    true
            )
        }
        // Nothing above is applied until this commit.
        fragmentTransaction.commit()
    }

    companion object {
        /**
         * Values of the "type" extra; they decide which fragments, observers, permissions and exit
         * text are used.
         */
        private const val LIVING = 1
        private const val REPLAY = 2
        private const val VOD = 3
        private const val KEY_OPEN_CHAT = "key_open_chat"

        fun start(
            context: Context,
            sceneId: Long,
            dto: LiveInfoDTO?,
            type: Int = LIVING,
            point: VideoBarPointDTO? = null,
            onlyAnswer: Boolean = false
        ) {
            // Without a network only a toast is shown and the activity is not started.
            if (!NetworkUtils.isNetworkAvailable()) {
                AppUtils.showToast(message = "网络已断开")
                return
            }
            context.startActivity(Intent(context, LiveActivity::class.java).apply {
                putExtra("type", type)
                putExtra("dto", dto)
                putExtra("sceneId", sceneId)
                // termId comes from the dto, so it is null when dto is null; onCreate then reads
                // it as 0 through the default.
                putExtra("termId", dto?.termId)
                putExtra("onlyAnswer", onlyAnswer)
                // Left out when null, so onCreate gets null for videoBarPoint.
                if (point != null) {
                    putExtra("point", point)
                }
            })
        }

        /**
         * This overload always opens VOD and never sets onlyAnswer, so fetchDisabled
         * stays false; point is put only when present.
         */
        fun start(context: Context, sceneId: Long, dto: VideoDTO?, termId: Long, point: VideoBarPointDTO? = null) {
            if (!NetworkUtils.isNetworkAvailable()) {
                AppUtils.showToast(message = "网络已断开")
                return
            }
            context.startActivity(Intent(context, LiveActivity::class.java).apply {
                putExtra("type", VOD)
                putExtra("dto", dto)
                putExtra("sceneId", sceneId)
                // Here termId is passed in directly rather than taken from the dto.
                putExtra("termId", termId)
                if (point != null) {
                    putExtra("point", point)
                }
            })
        }
    }


}
