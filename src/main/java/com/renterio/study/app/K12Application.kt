/*
 * Bootstraps the app: onCreate stores the singleton, finds the current process name by matching
 * its pid, and runs the rest only in the main process. There it starts the guide-version lookup,
 * refresh-layout defaults, auth, the sign-out listener, lifecycle callbacks and the eye-shield
 * flag. Third-party SDK setup is wrapped in one task that runs at once if the stored privacy flag
 * is true, or else after privacyAgreed turns true.
 */
package com.renterio.study.app

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Process
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.base3.App
import app.res.AppUtils.logInfo
import app.bootstrap.AppFlagSetter
import app.bootstrap.AppLifecycleCallbacks
import app.bootstrap.AppStore
import app.bootstrap.RefreshHeaderColorizer
import app.bootstrap.RefreshIndicatorFactory
import app.data.dao.AppKeyValueUtils
import app.data.dao.AppKeyValueUtils as KeyValueObserver
import app.push.GyPushReceiver
import app.guide.GuideCallback
import app.util.maybeSubscribeBy
import com.g.gysdk.GYManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.rtmp.TXLiveBase
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class K12Application : App() {
	var activeCount = 0
	var initDone = false
	/**
	 * When the stored privacy flag is false, onCreate waits for this to become true before
	 * starting the SDKs.
	 */
	@JvmField
	val privacyAgreed = MutableLiveData(false)
	// eye-shield mode, loaded from key_eyeshield and switched in my centre
	var isEyeshieldEnabled = false
	@SuppressLint("CheckResult")
	override fun onCreate() {
		super.onCreate()
		sInstance = this
		// Scans running processes for this pid; processName stays null if the list is null or has
		// no match, and then all setup below is skipped.
		val pid = Process.myPid()
		val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
		val procInfos = activityManager.runningAppProcesses
		var processName: String? = null
		if (null != procInfos) {
			for (info in procInfos) {
				if (info.pid == pid) {
					processName = info.processName
					break
				}
			}
		}
		logInfo("K12Application", "processName: $processName-----applicionId: $packageName")
		if (processName == packageName) {
			// Looks up key_guide_app_version under nonAccount and hands the outcome to
			// GuideCallback through the two wrappers passed here.
			AppKeyValueUtils.keyValueDao()
					.getValueMaybe("key_guide_app_version", "nonAccount")
					.maybeSubscribeBy(KeyValueObserver.ErrorFallbackCallback(GuideCallback), {}, KeyValueObserver.GetStringCallback(GuideCallback))

			SmartRefreshLayout.setDefaultRefreshHeaderCreator(RefreshHeaderColorizer)
			SmartRefreshLayout.setDefaultRefreshFooterCreator(RefreshIndicatorFactory)
			AppStore.initAuth()
			app.util2.EventBus.register(app.account.SignedOutNotice)
			registerActivityLifecycleCallbacks(AppLifecycleCallbacks(this))
			KeyValueObserver.observeValue("key_eyeshield", AppFlagSetter(this), false)

			// SDK setup is kept as a function so it can run either directly or later from the
			// privacy observer below.
			val sdkInitTask = object : () -> Unit {
				override fun invoke() {
					WXAPIFactory.createWXAPI(this@K12Application, null)
							.registerApp("YOUR_WECHAT_APP_ID")
					TXLiveBase.getInstance().setLicence(this@K12Application, "http://license.vod2.myqcloud.com/license/v1/YOUR_LICENSE_ID/TXLiveSDK.licence", "YOUR_LICENSE_KEY");
					val application: Application = this@K12Application

					val instance: GYManager = GYManager.getInstance()
					val context: Context = App.getContext()

					val packageManager: PackageManager = context.getPackageManager();
					val applicationInfo: ApplicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

					// The channel comes from the manifest meta-data third_channel; a missing or
					// empty value becomes ONLINE, e.g. "" gives setChannel("ONLINE").
					var channel: String? = applicationInfo.metaData.getString("third_channel")
					Log.d("channel", "third_channel:" + channel)
					if (channel == null || channel.isEmpty()) {
						channel = "ONLINE"
						Log.d("channel", "BuildConfig third_channel:ONLINE")
					}

					instance.setChannel(channel)
					application.registerReceiver(GyPushReceiver(), IntentFilter("com.getui.gy.action.YOUR_GETUI_APP_ID"), Context.RECEIVER_EXPORTED)

					// 初始化个推SDK
					GYManager.getInstance().init(application)

					// the smart pen SDK: its listeners, then a reconnect to the pen last connected
					app.drameren.DrameRenStatObserver.instance
				}
			}

			KeyValueObserver.observeValue("key_privacy_dialog_show", { agreed: Boolean ->
				if (agreed) sdkInitTask.invoke()
				else {
					val observer = object : Observer<Boolean> {
						override fun onChanged(value: Boolean?) {
							// Null and false are ignored; removing the observer before launching
							// means the task runs only once even if privacyAgreed changes again.
							if (value != true) return
							privacyAgreed.removeObserver(this)
							App.scope.launch {
								// The task runs in App.scope after a 500 ms pause instead of
								// inside onChanged.
								delay(500)
								sdkInitTask.invoke()
							}
						}
					}
					privacyAgreed.observeForever(observer)
				}
			}, false)

		}
	}

	companion object {

		/**
		 * 声明一个单例对象
		 */
		@SuppressLint("StaticFieldLeak")
		private lateinit var sInstance: K12Application

		/**
		 * 单例模式获得当前类对象
		 */
		fun getInstance2(): K12Application {
			// Throws UninitializedPropertyAccessException if called before onCreate sets
			// sInstance; the accessors below return the same object.
			return sInstance
		}

		// getInstance2 under the names its callers use
		@JvmStatic
		fun getInstance(): K12Application = sInstance

		val instance: K12Application
			/**
			 * JvmName makes Java see this getter as instance(), avoiding a clash with the
			 * getInstance() function above.
			 */
			@JvmName("instance") get() = sInstance

	}


}
