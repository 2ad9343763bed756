/*
 * Startup screen that gates the app on network, initialization, version checks and an optional ad
 * before moving on. onCreate sets up a fullscreen layout with a transparent status bar, hides the
 * ad group and reads the stored privacy-dialog flag asynchronously into PrivacyCheckAction.
 * checkNetworkState shows a dialog when offline; otherwise it launches, through the StartupBase
 * view model, a wait-for-init coroutine that ends in RunVersionCheckHandler. The companion's steps
 * take the activity as an argument and write into its state, such as countDownTimer. navigateAway
 * cancels that timer, opens the account or main screen, then the banner's target, and finishes.
 */
package com.renterio.study.module.welcome

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import app.res.AppUtils
import app.base3.App
import app.dialog.AlertDialogBuilder
import app.base.StudyBaseActivity
import app.bootstrap.AppStore
import app.error.ServerApi
import app.data.dao.AppKeyValueUtils
import app.launch.AdCountDownTimer
import app.launch.ApkDownloadAction
import app.launch.BannerCallback
import app.launch.ConfigLoadedHandler
import app.launch.ErrorCallback
import app.launch.ErrorRunCallback
import app.launch.ExitOrJumpAction
import app.launch.FinishAction
import app.launch.InitAction
import app.launch.InitErrorAction
import app.launch.MainJumpAction
import app.launch.PrivacyCheckAction
import app.launch.StartupBase
import app.launch.VersionCallback
import app.launch.VersionCheckHandler
import app.launch.WaitForInitCoroutine
import app.launch.WelcomeBannerHandler
import app.util.flowableSubscribeBy
import com.renterio.study.data.dto.HomeBannerDTO
import com.renterio.study.data.dto.VersionInfoDTO
import com.renterio.study.module.account.AccountActivity
import com.renterio.study.module.main.MainActivity
import com.renterio.study.webview.H5Activity
import com.pijiang.edu.BuildConfig
import com.pijiang.edu.R
import java.util.HashMap

/**
 * 启动页：用于广告显示 以及 版本检测
 */
class WelcomeActivity : StudyBaseActivity() {

    /**
     * Lazy, so the activity-scoped StartupBase is only created on first use in checkNetworkState
     * and is then reused.
     */
    val viewModel: StartupBase by lazy {
        ViewModelProvider(this).get(StartupBase::class.java)
    }

    /**
     * Written by startCountdown and cancelled in navigateAway, so a running countdown stops once
     * the screen is left.
     */
    var countDownTimer: CountDownTimer? = null
    lateinit var adImage: ImageView
    lateinit var timeText: TextView
    lateinit var groupView: Group
    /**
     * When non-null, navigateAway opens this banner's target on top of the account or main screen.
     */
    var bannerAd: HomeBannerDTO? = null
    lateinit var welcomeLayout: ViewGroup


    fun checkNetworkState() {
        val connectivityManager = (App.instance.applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)

        // A missing ConnectivityManager or no active network yields a null state, which is treated
        // as not connected too.
        val info = connectivityManager?.activeNetworkInfo?.state
        if (info != NetworkInfo.State.CONNECTED) {
            // show network error handler
            AlertDialogBuilder.create(
                false,
                title = null,
                message = "网络错误,请检查网络后重试",
                cancel = "退出",
                accept = "重试",
                callback = FinishAction(this),
                cancelCallback = InitAction(this)
            ).show(supportFragmentManager, "welcome")

            // Returning here means no init or version work starts without a connection.
            return
        }

        // A logged-out user gets 0.
        val userId = AppStore.getUserInfo()?.userId ?: 0L

        val ext = HashMap<String, Any?>()
        ext["userId"] = userId
        ext["launchTime"] = AppUtils.dateNowString(System.currentTimeMillis())

        // Failures during the launch go to InitErrorAction instead of the version check.
        viewModel.launch(WaitForInitCoroutine(RunVersionCheckHandler(this)), InitErrorAction)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23 (M), so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView: View = window.decorView
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = Color.TRANSPARENT
        }
        welcomeLayout = findViewById(R.id.welcom_lay) as ViewGroup
        adImage = findViewById(R.id.iv_ad)
        timeText = findViewById(R.id.tv_time)
        groupView = findViewById(R.id.group)

        groupView.visibility = View.GONE

        // When the key is absent, PrivacyCheckAction receives false.
        AppKeyValueUtils.getBooleanAsync("key_privacy_dialog_show", PrivacyCheckAction(this), false)

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun navigateAway() {
        countDownTimer?.cancel()
        val token = AppStore.getAccessToken()
        // A null or empty token means no login, so the account screen opens instead of the main
        // one.
        if (token.isNullOrEmpty()) {
            AccountActivity.start(this, 0, 0)
        } else {
            MainActivity.launch(this)
        }

        bannerAd?.let {
            // Type 0 opens linkUrl directly, and type 1 builds a course URL, e.g. linkTermId 42
            // gives h5Base + "/course/detail/42". Any other type opens nothing.
            when (it.adContentType) {
                0 -> {
                    H5Activity.start(applicationContext, it.linkUrl)
                }
                1 -> {
                    applicationContext?.let { context ->
                        val adTargetUrl = (app.webview.share.H5Navigator.h5Base + "/course/detail/%s").format(it.linkTermId.toString())
                        H5Activity.start(context, adTargetUrl, null, 0)
                    }
                }
                else -> {

                }
            }
        }

        // Finishing after the new screens start removes the welcome screen from the back stack.
        finish()
    }

    // The companion's steps, called on the activity
    fun loadHomeBanner() = loadHomeBanner(this)

    fun startCountdown(current: Long) = startCountdown(this, current)

    fun showUpdateDialog(info: VersionInfoDTO, force: Boolean) = showUpdateDialog(this, info, force)

    // Runs once initialization has finished and checks for a new app version
    class RunVersionCheckHandler(val activity: WelcomeActivity) : (Long) -> Unit {
        override fun invoke(time: Long) {
            val onSuccess = VersionCheckHandler(activity)
            val onEmpty = ConfigLoadedHandler(activity)
            // Outside the study app the request is skipped and ConfigLoadedHandler gets an empty
            // string, the same handler that API errors reach through ErrorCallback.
            if (!isStudy()) {
                onEmpty.invoke("")
            } else {
                ServerApi.getInstance().getAppVersion()
                    .flowableSubscribeBy(ErrorCallback(onEmpty), onNext = VersionCallback(onSuccess))
            }
        }
    }

    companion object {
        // Only this application id loads the ad banner and the version info
        private fun isStudy(): Boolean = BuildConfig.APPLICATION_ID == "com.pijiang.edu"

        @JvmStatic
        fun startCountdown(activity: WelcomeActivity, current: Long) {
            // The total display time is 1500 ms for the study app and 3000 ms otherwise.
            val time = if (isStudy()) {
                1500L
            } else {
                3000L
            }
            // The milliseconds already spent are subtracted and the result is clamped at zero. For
            // example, current 400 leaves 1100, and current 2000 leaves 0.
            var restTime = maxOf(time - current, 0L)
            // The timer gets a 500 ms tick interval.
            activity.countDownTimer = AdCountDownTimer(activity, current, restTime, 500)
            activity.countDownTimer?.start()
        }
        @JvmStatic
        fun showUpdateDialog(activity: WelcomeActivity, info: VersionInfoDTO, force: Boolean) {
            val message = info.versionUpdateInfo
            // A forced update passes a null cancel label, so the dialog has only the update
            // button.
            val title = if (force) "强制更新" else "有新版本"
            val cancel = if (force) null else "取消"
            AlertDialogBuilder.create(false, message = message, title = title,
                accept = "立即更新",
                cancel = cancel,
                callback = ExitOrJumpAction(activity, force),
                cancelCallback = ApkDownloadAction(activity, info)
            ).show(activity.supportFragmentManager, "welcome")
        }
        @JvmStatic
        fun loadHomeBanner(activity: WelcomeActivity) {
            val onSuccess = WelcomeBannerHandler(activity)
            val onEmpty = MainJumpAction(activity)
            // As with the version check, when the request is skipped or fails, MainJumpAction runs
            // instead of the banner handler.
            if (!isStudy()) {
                onEmpty.invoke()
            } else {
                ServerApi.getInstance().startAdBanner().flowableSubscribeBy(ErrorRunCallback(onEmpty), onNext = BannerCallback(onSuccess))
            }
        }
    }
}
