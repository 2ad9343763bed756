/*
 * Shows a pairing screen for the Bluetooth smart pen passed in the intent, and starts a connection
 * to it through connectDevice. onCreate reads the device and a DrameRenStatus from the extras,
 * then shows one of two view groups chosen by the status flags and fills in the titles, the name
 * and the button label. connectDevice takes the activity itself: it first binds a
 * ConnectResultObserver to the shared recordState, scoped to the activity's lifecycle, then sets
 * connectRequested, and only then asks DrameRenStatObserver to connect by MAC address.
 */
package com.renterio.study.module.drameren.ui

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.view.View
import app.base.BaseActivity
import app.bootstrap.AppStore
import app.drameren.DrameRenStatObserver
import app.drameren.callback.ConnectClickListener
import app.drameren.callback.ConnectResultObserver
import app.drameren.callback.DrameRenViewModel
import com.renterio.study.databinding.ActivityDramerenConnectBinding
import com.renterio.study.module.drameren.model.DrameRenStatus
import com.pijiang.edu.R
import pen.comm2.PenCommAgent

/**
 * A connection dialog for smart pen.
 */
class DrameRenConnectActivity :
    BaseActivity<DrameRenViewModel, ActivityDramerenConnectBinding>() {

    override fun getLayoutId2(): Int {
        return R.layout.activity_drameren_connect
    }

    override fun usesTitleLayout() = true

    override fun getTitleText() = ""

    lateinit var mDevice: BluetoothDevice
    lateinit var mDrameRenStatus: DrameRenStatus

    /**
     * Starts false and is set to true by connectDevice just before the connect call.
     */
    var connectRequested = false
    val requestManager by lazy { PenCommAgent.getInstance(application) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent == null) {
            finish()
            return
        }
        // Both extras are required: a missing device fails the `!!`, and a missing or wrong-typed
        // status fails the cast, before any view is set up.
        mDevice = intent.getParcelableExtra("BluetoothDevice")!!
        mDrameRenStatus = intent.getSerializableExtra("DrameRenStatus") as DrameRenStatus
        // Both groups are hidden first so that exactly one of them is made visible by the branch
        // below.
        binding.group1.visibility = View.GONE
        binding.group2.visibility = View.GONE

        val deviceName = if (mDevice.name.isNullOrEmpty()) "Unknown device" else mDevice.name
        with(binding) {
            tvOtherTitle.text = "已匹配到“$deviceName”"
            tvSuccessTitle.text = "已成功连接“$deviceName”"
            btnConnect.text = "确定配对"
        }
        // penOtherFlag takes priority: when it is set, group2 is shown and penOriginalFlag is
        // never read.
        if (mDrameRenStatus.penOtherFlag) {
            binding.group2.visibility = View.VISIBLE
            binding.btnConnect.text = "确定连接"
        } else {
            binding.group1.visibility = View.VISIBLE
            // An original pen will be renamed after the current user, for example "Alice的笔". Any
            // other pen keeps and shows its current device name.
            if (mDrameRenStatus.penOriginalFlag) {
                binding.tvSuccessName.text = "${AppStore.getUserInfo()?.name}的笔"
                binding.tvSuccessPrompt.text = "欢迎使用示例学堂智能笔, 确定配对后，智能笔将被命名为:"
            } else {
                binding.tvSuccessName.text = deviceName
                binding.tvSuccessPrompt.text = "欢迎使用示例学堂智能笔, 确定配对后，智能笔名为:"
            }
        }
        binding.btnConnect.setOnClickListener(ConnectClickListener(this))
    }

    companion object {
        @JvmStatic
        fun connectDevice(dialog: DrameRenConnectActivity) {
            val device = dialog.mDevice
            val deviceName = if (device.name.isNullOrEmpty()) {
                "Unknown device"
            } else device.name

            // The observer is registered before connectPen so that it sees the state changes
            // caused by this connection attempt. It is tied to the activity, so it stops receiving
            // when the activity is destroyed.
            DrameRenStatObserver.instance.recordState.observe(
                dialog,
                ConnectResultObserver(dialog, deviceName, device)
            )
            dialog.connectRequested = true
            DrameRenStatObserver.instance.connectPen(device.address)
        }
    }
}
