/*
 * Keeps the pen's connection and offline-download state in one LiveData, reconnects to the last
 * saved pen, and buffers incoming dots per user and page before writing them to the database. The
 * lazy singleton's init wires the session listeners and, when Bluetooth LE is present, reads the
 * stored connect record and asks the server whether to reconnect. Connection events go through
 * setConnectState and reTryConnect2. Live dots pass through the main-thread handler into
 * cacheDotInfo and the registered DotListeners. Offline dots wait in pendingDots until the
 * download finishes.
 */
package app.drameren

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import app.base3.App
import app.ble.util.Logger
import app.bootstrap.AppStore
import app.data.dao.DrameRenDbProvider
import app.error.ServerApi
import app.res.AppUtils
import app.util.completableSubscribeBy
import app.util.flowableSubscribeBy
import app.util.maybeSubscribeBy
import app.util.subscribeIoToMainEmpty
import com.renterio.study.app.K12Application
import com.renterio.study.module.drameren.model.OriginDotInfo
import com.renterio.study.module.drameren.ui.DrameRenReadyActivity
import com.renterio.study.modules.drameren.model.ConnectRecordPO
import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.functions.Action
import pen.comm.PenCommAgent
import pen.comm.GattCallbackHandler
import pen.comm2.model.CommandResult
import pen.comm2.listener.ResultCallback
import pen.comm2.OfflineDownloadListener
import pen.comm2.dot.DotInfo
import pen.comm2.PenDotListener
import pen.comm2.PenSession
import pen.comm2.constant.ResultCode
import pen.comm2.PenCommAgent as DrameRenApi
import pen.comm2.TimeoutListener
import pen.comm2.TimeoutTask
import java.util.Timer

class DrameRenStatObserver {

    companion object {
        private const val TAG = "DrameRenStatObserve"

        /**
         * Created on first access under a lock, so the init block's listener wiring and stored-pen
         * lookup run once.
         */
        val instance: DrameRenStatObserver by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DrameRenStatObserver() }
    }

    // the event of the state of pen(connected、disconnected...)
    private val mRecordStateTrigger: MutableLiveData<PenStatus> = MutableLiveData(PenStatus(false, false, 100))
    /**
     * Both getters return the same LiveData object, so an observer of either sees every change.
     */
    val penStat get() = mRecordStateTrigger
    val recordState get() = mRecordStateTrigger
    private val mPenApi: DrameRenApi = DrameRenApi.getInstance(K12Application.getInstance())
    val penApi get() = mPenApi

    // For auto connect
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Last pen chosen for connection. It is loaded from the database in init and replaced by
     * connectPen after a successful start, then read by onConnected and by the reconnect runnable.
     */
    var connectRecord: ConnectRecordPO? = null

    // 接口会来回调到主线程通知笔画点变化
    val dotListeners = ArrayList<DotListener>()

    private val penStateListener: TimeoutListener = object : TimeoutListener {
        override fun onDisconnected() {
            setConnectState(false)
            AppUtils.debugLog(TAG, "###############IHWPenSignal had onDisconnected")
            // Schedules one reconnect 2 seconds later. Repeated disconnects inside that window
            // only push the attempt back.
            reTryConnect2()
        }

        override fun onFailure() {
            setConnectState(false)
            AppUtils.debugLog(TAG, "###############IHWPenSignal had failure")
            reTryConnect2()
        }

        override fun onConnected() {
            setConnectState(true)
            // 此时才更新连接记录
            Completable.fromAction {
                // Expects connectRecord to be set by now. The record is saved only after the pen
                // reports connected, so a failed attempt never replaces the stored pen.
                DrameRenDbProvider.holder.dao().insertConnectRecord(connectRecord!!)
            }.subscribeIoToMainEmpty()
            // 检查是否有离线数据
            mPenApi.requestOfflineDataList(OfflineDataObserver(this@DrameRenStatObserver))
            AppUtils.debugLog(TAG, "###############IHWPenSignal had Connected")
        }
    }

    // 记录重连错误的task，以便能从handler中移除，避免重复执行
    private val reConnectRunnable = Runnable {
        // Reads connectRecord when it runs, not when it is scheduled, so the latest record wins. A
        // record marked disConnectByUser ends the retry loop, and a null record does nothing.
        connectRecord?.let {
            if (it.disConnectByUser) return@Runnable
            connectPen(it.penMacAddress)
        }
    }

    // 接收笔点listener
    private val dotListener = object : PenDotListener {
        override fun onDot(dot: DotInfo) {
            // Posted to the main looper, so caching, the listener calls and the activity start all
            // run on the main thread in the order the dots arrived.
            handler.post {
                val info = cacheDotInfo(dot)
                dotListeners.forEach {
                    it.onDotInfo(info)
                }

                DrameRenReadyActivity.start(App.getInstance())
            }
        }
    }

    // 离线数据下载监听
    private val mIHWDownloadListener: OfflineDownloadListener = object : OfflineDownloadListener {

        // 进度
        override fun onProgressDownload(progress: Int) {
            AppUtils.debugLog(TAG, "onProgressDownload:" + progress)
            // PenStatus is changed in place rather than replaced, then notifyState is called on
            // the LiveData. A null value skips both.
            mRecordStateTrigger.value?.let {
                it.process = progress
                it.offline = true

                AppUtils.notifyState(mRecordStateTrigger)
            }
        }

        // 开始下载
        override fun onStartDownload(isImageDownload: Boolean) {
            AppUtils.debugLog(TAG, "onStartDownload")
        }

        // 结束下载
        override fun onFinishDownload(isImageDownload: Boolean) {
            AppUtils.debugLog(TAG, "onFinishDownload")

            // 下载完成后，重置状态
            mRecordStateTrigger.value?.let {
                it.process = 100
                it.offline = false

                AppUtils.notifyState(mRecordStateTrigger)
            }

            // 写入删除离线数据命令
            mPenApi.deleteOfflineData(object : ResultCallback {
                override fun onResult(
                    resultCode: ResultCode,
                    result: CommandResult
                ) {
                }

            })

            // Offline dots are cached only after the download ends. Listeners then get a single
            // onReset instead of one onDotInfo per dot. With no pending dots, no reset is sent.
            if (pendingDots.size > 0) {
                pendingDots.forEach {
                    cacheDotInfo(it)
                }

                pendingDots.clear()

                dotListeners.forEach {
                    it.onReset()
                }
            }
        }

        override fun onDataDownload(dot: DotInfo) {
            AppUtils.debugLog(TAG, "onDataDownload")
            // Only buffered here, so listeners hear nothing about individual offline dots.
            pendingDots.add(dot)
        }
    }

    /**
     * Filled by onDataDownload and drained by onFinishDownload.
     */
    private val pendingDots = ArrayList<DotInfo>()

    /**
     * Insertion-ordered map from a page key to that page's unsaved dots. Both cacheDotInfo and
     * uploadCachedDots guard it with synchronized(dotCache).
     */
    private val dotCache = LinkedHashMap<String, MutableList<OriginDotInfo>>()

    // 按用户和页缓存笔点，某页超过100个时写入数据库
    private fun cacheDotInfo(dot : DotInfo) : OriginDotInfo {
        // A missing user gives a key starting uId=null, so dots made without a login share one
        // bucket per page.
        val userId = AppStore.getUserInfo()?.userId
        // For user 7 on section 3, book 12, page 5, the key is uId=7|sId=3|bId=12|pId=5.
        val key = "uId=${userId}|sId=${dot.sectionId}|bId=${dot.bookId}|pId=${dot.pageId}"
        val info = OriginDotInfo().setValues(dot)
        // Only the lookup and the add are locked. The size check below reads the list after the
        // lock is released.
        val cache = synchronized(dotCache) {
            dotCache.getOrPut(key, { ArrayList()}).apply { add(info) }
        }

        // The 101st dot on one page triggers the flush, and uploadCachedDots writes and clears
        // every page in the map, not just this one. The new dot is still returned for the
        // listeners.
        if (cache.size > 100) {
            uploadCachedDots(null)
        }

        return info
    }

    init {
        // 禁用sensor自动下载机制
        mPenApi.core.offlineSyncEnabled = false

        // The agent's listener, the download listener and the state listener are all set before
        // the stored pen is looked up, so a reconnect started below reports through them.
        PenCommAgent.penListener = PenSession.getInstance().penListener

        PenSession.getInstance().downloadListener = mIHWDownloadListener

        /**
         * app 监听的笔状态。
         */
        PenSession.getInstance().penStateListener = penStateListener

        // First try connect to the latest device
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            // Without Bluetooth or BLE, no reconnect is tried and dotListener is never registered,
            // so no live dots arrive.
            AppUtils.debugLog(TAG, "###############Unable to Support Bluetooth")
        } else if (!mPenApi.core.application.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            //Unable to Support Ble.
            AppUtils.debugLog(TAG, "###############Unable to Support BLE.")
        } else {
            // 数据库回读
            DrameRenDbProvider.holder.dao().observeConnectRecords().maybeSubscribeBy {
                // The record is kept even when logged out, so a later connectPen can compare its
                // address.
                connectRecord = it
                val mac = it.penMacAddress
                if (mac != null && AppStore.isLogin()) {
                    // 查询失败时不做处理
                    ServerApi.instance.getDrameRenInfo(mac).flowableSubscribeBy({ }) {
                        if (!it.penOtherFlag) {
                            reTryConnect2()
                        }
                    }
                }
            }

            // 接收笔点坐标
            PenSession.getInstance().dotListener = dotListener
        }
    }

    /**
     * Removing first keeps at most one pending attempt. For example, events at 0 s and 1.5 s give
     * one attempt at 3.5 s.
     */
    private fun reTryConnect2() {
        handler.removeCallbacks(reConnectRunnable)
        handler.postDelayed(reConnectRunnable, 2000)
    }

    /**
     * Changes connected in place. A null LiveData value means no change and no notification.
     */
    private fun setConnectState(connected: Boolean) {
        mRecordStateTrigger.value?.let {
            it.connected = connected

            AppUtils.notifyState(mRecordStateTrigger)
        }
    }

    /**
     * 连接笔
     */
    fun connectPen(address: String?) {
        if (address == null) {
            AppUtils.debugLog(TAG, "BluetoothAdapter not initialized or unspecified address.")
            return
        }

        // Previously connected device.  Try to reconnect.
        val mac = connectRecord?.penMacAddress
        // Returns early only when the address matches the stored record and the tracker reports
        // PenCommAgent.mac as connected. In every other case a fresh attempt is made, even for the
        // same pen.
        if (mac != null && address == mac && mPenApi.core.connectionTracker.isConnected(PenCommAgent.mac)) {
            AppUtils.debugLog(TAG, "###############Trying to use an existing pen for connection.===")

            return
        }

        AppUtils.debugLog(TAG, "Trying to create a new connection.")
        val mAgent = mPenApi.core
        val penListener = PenSession.getInstance()
        // The target mac and the timer live on the shared PenSession. Cancelling first drops the
        // timer from an earlier connectPen call before a new 5-second TimeoutTask is armed.
        penListener.targetMac = address

        // 释放上次的timer
        penListener.timer?.cancel()
        penListener.timer = null
        val localTimer = Timer()
        penListener.timer = localTimer
        localTimer.schedule(TimeoutTask(penListener, mAgent), 5000)
        Logger.log(
            "PenCommAgent",
            "Bluetooth start connect :" + address,
            'd'
        )
        mAgent.stopScan()

        val mHandler: Handler = mAgent.handler
        val mConnectTimeout: Runnable = mAgent.connectTimeout

        // status decides whether connectRecord is replaced at the end. cancelTimeout decides
        // whether the agent's connectTimeout runnable is posted for 5 seconds. Bluetooth being off
        // or a null gatt clears both flags, while an exception clears only status, so the timeout
        // is still posted.
        var status = true
        var cancelTimeout = true

        if (BluetoothAdapter.getDefaultAdapter() == null || !BluetoothAdapter.getDefaultAdapter()
                .isEnabled
        ) {
            status = false
            cancelTimeout = false
            Logger.log(
                "PenCommAgent",
                "Bluetooth is not enable",
                'd'
            )
        } else {
            // getRemoteDevice accepts only upper-case hex addresses. For example,
            // aa:bb:cc:11:22:33 becomes AA:BB:CC:11:22:33 before the tracker and adapter lookups.
            val tmpAddress = address.uppercase()
            // Reuses the callback already tracked for this address, or makes a fresh
            // GattCallbackHandler, then points its connect listener at the agent holder.
            val penGattCallback = mAgent.connectionTracker.getCallback(tmpAddress)
                ?: GattCallbackHandler()
            penGattCallback.connectListener = mAgent.agentHolder
            // If the tracker already holds a gatt for the address, it is reused through connect().
            // Otherwise a new one is opened with connectGatt and autoConnect set to false.
            mAgent.bluetoothGatt = mAgent.connectionTracker.getGatt(tmpAddress)
            if (mAgent.bluetoothGatt == null) {
                Logger.log(
                    "PenCommAgent",
                    "Bluetooth connect bluetoothGatt == null, mac=$tmpAddress",
                    'd'
                )
                try {
                    val context: Context = mAgent.application.applicationContext
                    val device: BluetoothDevice? = BluetoothAdapter.getDefaultAdapter()
                        .getRemoteDevice(tmpAddress)
                    if (device == null) {
                        Logger.log(
                            "BLEConnect",
                            "Bluetooth connect getRemoteDevice failure",
                            'e'
                        )
                    } else {
                        mAgent.bluetoothGatt = device.connectGatt(context, false, penGattCallback)
                        if (mAgent.bluetoothGatt == null) {
                            Logger.log(
                                "BLEConnect",
                                "Bluetooth connect connectGatt failure",
                                'e'
                            )
                        }

                    }
                    // Only a non-null gatt is registered with the tracker, together with its
                    // callback, which now forwards writes and notifications to the agent.
                    if (mAgent.bluetoothGatt != null) {
                        penGattCallback.writeListener = mAgent
                        penGattCallback.notifyListener =
                            mAgent
                        mAgent.connectionTracker.connectGatt(
                            tmpAddress,
                            mAgent.bluetoothGatt,
                            penGattCallback
                        )
                        status = true
                    } else {
                        PenCommAgent.penListener.reset()
                        Logger.log(
                            "PenCommAgent",
                            "Bluetooth connect failed 1, bluetoothGatt is null",
                            'd'
                        )
                        status = false
                        cancelTimeout = false
                    }
                } catch (e: java.lang.Exception) {
                    // Any exception here, including an address that getRemoteDevice rejects,
                    // resets the session and clears status, but the timeout is still posted.
                    Logger.log(
                        "PenCommAgent",
                        "Bluetooth connect error1----" + e.toString(),
                        'e'
                    )
                    PenCommAgent.penListener.reset()
                    status = false
                }
            } else {
                try {
                    val ret: Boolean = mAgent.connectionTracker.isConnected(tmpAddress)
                    Logger.log(
                        "PenCommAgent",
                        "Bluetooth connect bluetoothGatt == null ， ble isConnected-->$ret",
                        'd'
                    )
                    // Calls connect() only when the tracker says this address is not already
                    // connected.
                    if (!ret) {
                        mAgent.bluetoothGatt.connect()
                    }
                } catch (e: java.lang.Exception) {
                    Logger.log(
                        "PenCommAgent",
                        "Bluetooth connect error2----" + e.toString(),
                        'e'
                    )
                    PenCommAgent.penListener.reset()
                    status = false
                }
            }
        }
        if (cancelTimeout) {
            mHandler.postDelayed(mConnectTimeout, 5000)
        }

        if (!status) {
            AppUtils.debugLog(TAG, "bleManager.connect(address)-----false")
            return
        }

        AppUtils.debugLog(TAG, "bleManager.connect(address)-----true")
        // The record is replaced only after a successful start, with disConnectByUser false so the
        // reconnect runnable will retry it. A missing user id becomes the string null.
        connectRecord = ConnectRecordPO(AppStore.getUserInfo()?.userId.toString(), address, false)
    }

    /**
     * Writes the given list directly and bypasses dotCache.
     */
    fun saveDots(list : List<OriginDotInfo>) {
        Completable.fromAction { DrameRenDbProvider.holder.dao().insertDotInfos(list) }.subscribeIoToMainEmpty()
    }

    fun queryOriginDots(sectionId: Int, bookId: Int, pageId: Int) : Maybe<List<OriginDotInfo>> {
        val userId = AppStore.getUserInfo()?.userId
        // A missing user id is passed as the string null, which is what Kotlin's toString gives on
        // a null receiver.
        return DrameRenDbProvider.holder.dao().queryDotInfos(sectionId, bookId, pageId, userId.toString())
    }

    /**
     * Holds the dotCache lock for the whole write, so a concurrent cacheDotInfo waits until every
     * page is inserted and the map is cleared. If an insert throws, the map is left uncleared and
     * the callback gets false. On completion the callback gets true. A null callback is skipped.
     */
    fun uploadCachedDots(callback: ((Boolean) -> Unit)?) {
        Completable.fromAction(object : Action {
            override fun run() {
                synchronized(dotCache) {
                    // Each page's list is inserted as one batch.
                    dotCache.forEach {
                        DrameRenDbProvider.holder.dao().insertDotInfos(it.value)
                    }
                    dotCache.clear()
                }
            }
        }).completableSubscribeBy({
            callback?.invoke(false)
        }) {
            callback?.invoke(true)
        }
    }
}
