/*
 * Searches for nearby Bluetooth LE devices and lists each new one, so the user can pick a device
 * to connect. onCreate asks for Bluetooth to be turned on and sets up the list. onResume either
 * requests location permission, with the answer arriving in onRequestPermissionsResult, or starts
 * scanning directly; onStop stops the scan. setScanning builds a callback that skips repeated MAC
 * addresses and inserts rows between the adapter's header and footer. foundDevices is shared with
 * showScanProgress, which uses it to choose between the device count and the "none found" text.
 */
package com.renterio.study.module.drameren.ui

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.BluetoothLeScanner
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.renterio.study.databinding.ActivityDramerenSearchBinding
import drameren.holder.DeviceVO
import drameren.holder.DeviceViewHolder
import drameren.holder.HelpViewHolder
import com.pijiang.edu.R
import app.base.BaseActivity
import app.base.ItemListAdapter
import app.base.ListItem
import app.dialog.AlertDialogBuilder
import app.res.AppUtils
import app.drameren.callback.DeviceItemClickHandler
import app.drameren.callback.DrameRenViewModel
import app.util.PermissionHelper
import pen.comm.PenCommAgent as BleManager
import pen.comm.BleScanner
import pen.comm.ScanTimeoutTask
import app.ble.util.Logger
import pen.comm2.CallbackHolder
import pen.comm2.PenCommAgent
import pen.comm2.PenException
import pen.comm2.callback.ScanCallback
import unnamed.DrameRenSearchClickListener

class DrameRenSearchActivity : BaseActivity<DrameRenViewModel, ActivityDramerenSearchBinding>() {

    /**
     * Created from the application context on first use; both scan paths and stopScan go through
     * its core.
     */
    val bleClient by lazy { PenCommAgent.getInstance(application) }
    val deviceAdapter = DeviceAdapter()
    /**
     * Mirrors the devices already inserted into the adapter; its size drives the count text,
     * whether a divider is needed and the "none found" text. It is never cleared here, so it keeps
     * growing across rescans within one activity instance.
     */
    var foundDevices = mutableListOf<BluetoothDevice>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 101 is not started in this class; an OK result for it closes this screen as
        // well.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            finish()
            return
        }

        // Code 102 is the system enable-Bluetooth request from checkBluetoothEnabled. If the user
        // declines, the dialog either finishes the screen or asks again, and asking again can lead
        // back here.
        if (requestCode == 102 && resultCode != Activity.RESULT_OK) {
            val dialog = AlertDialogBuilder(null)
            dialog.message = "智能笔需要开启蓝牙"
            dialog.negativeText = "取消"
            dialog.negativeAction = { finish() }
            dialog.negativeTextColor = 0
            dialog.positiveText = "打开蓝牙"
            dialog.positiveAction = {
                checkBluetoothEnabled()
                true
            }
            dialog.positiveTextColor = 0
            dialog.show(supportFragmentManager, "ble")
            return
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the views are wired; if Bluetooth is off, the system prompt's result arrives
        // later in onActivityResult under code 102.
        checkBluetoothEnabled()
        // The number passed to each listener tells apart which view was tapped.
        binding.ivClose.setOnClickListener(DrameRenSearchClickListener(0, this))
        binding.drameRenQuestion.setOnClickListener(DrameRenSearchClickListener(1, this))
        binding.drameRenHelp.setOnClickListener(DrameRenSearchClickListener(2, this))
        val layoutManager = LinearLayoutManager(this)
        binding.rvList.layoutManager = layoutManager
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rvList.adapter = deviceAdapter
        deviceAdapter.onItemClick = DeviceItemClickHandler(this)
    }

    override fun getLayoutId2(): Int {
        return R.layout.activity_drameren_search
    }

    override fun usesTitleLayout(): Boolean {
        return false
    }

    override fun getTitleText(): String {
        return "搜索智能笔"
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 100 matches the request made in onResume; scanning starts only if the helper
        // reports that the permissions were granted.
        if (requestCode == 100) {
            if (PermissionHelper.onRequestResult(this, permissions, grantResults)) {
                setScanning(true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both location permissions are required; if either is missing, both are requested again.
        // Because this runs on every resume, scanning restarts each time the screen returns to the
        // foreground, and onStop balances it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                AppUtils.showToast(-1, "安卓5.0以后, 需要定位权限才能使用蓝牙配对")
            }
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,  Manifest.permission.ACCESS_COARSE_LOCATION), 100)
        }
        else setScanning(true)
    }

    override fun onStop() {
        super.onStop()
        setScanning(false)
    }

    /**
     * Does nothing when Bluetooth is already on; otherwise it opens the system enable dialog.
     */
    fun checkBluetoothEnabled() {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (!bluetoothAdapter.isEnabled) {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 102)
        }
    }

    /**
     * true starts a scan with a fresh callback and shows the spinner; false hides the spinner and
     * stops the scan through the core.
     */
    fun setScanning(enable: Boolean) {
        if (enable) {

            val wrapper = object : ScanCallback {
                // The same device can be reported many times during one scan, so rows are matched
                // by MAC address before anything is added.
                override fun onDeviceFound(device: BluetoothDevice, rssi: Int, scanRecord: ByteArray) {
                    var item: ListItem? = null
                    deviceAdapter.items.forEach {
                        if (it.type == ListItem.ItemType.DEVICE) {
                            val vo = it.data as DeviceVO
                            // 如果搜索到的智能笔的 MAC 地址已存在,则返回
                            if (vo.device.address == device.address) {
                                item = it
                                return@forEach
                            }
                        }
                    }
                    if (item == null) {
                        // New rows go at size - 1 so the list stays header, devices, footer; with
                        // only those two rows, index 1 puts the first device right after the
                        // header. A divider is added only once a device is already listed, so
                        // dividers sit between devices and never before the first.
                        if (foundDevices.size > 0) deviceAdapter.items.add(deviceAdapter.items.size - 1, ListItem(ListItem.ItemType.DIVIDER, ""))
                        // Example: items [H,F] give a first device at index 1, making [H,D1,F];
                        // for the second device the divider goes in at 2 and the device at 3,
                        // making [H,D1,Div,D2,F].
                        deviceAdapter.items.add(deviceAdapter.items.size - 1, ListItem(ListItem.ItemType.DEVICE, DeviceVO(device, false)))
                        // Added only after the inserts, so during the divider check the size still
                        // counts the devices already listed.
                        foundDevices.add(device)
                        binding.tvSearching.text = "搜索到 ${foundDevices.size} 个设备，请选择连接"
                        deviceAdapter.notifyDataSetChanged()
                    }
                    AppUtils.logInfo("DrameRenSearchActivity", "mac:" + device.address + "| name:" + device.name)
                }

                // Hides the spinner before stopping; setScanning(false) hides it again and shows
                // "none found" if nothing was listed.
                override fun onScanError(error: PenException) {
                    showScanProgress(false)
                    setScanning(false)
                }

            }
            val bleManager = bleClient.core
            // The same holder is handed to whichever scan path runs, so results reach the wrapper
            // either way.
            val callbackHolder = CallbackHolder(bleClient, wrapper)
            // 支持 BluetoothLeScanner 时用它扫描，否则回退到 startLeScan
            if (bleManager.scanning) {
                // The scanner is created once and kept on the core. Its listener and timeout are
                // reset on each start, so the newest callback replaces the one from a previous
                // scan.
                if (bleManager.bleScanner == null) {
                    bleManager.bleScanner = BleScanner(10000, callbackHolder)
                }
                val scanner = bleManager.bleScanner
                scanner.listener = callbackHolder
                scanner.timeoutMillis = 10000
                scanner.initScanner()
                Logger.log("BLEScanner", "startScan", 'e')
                // Read after initScanner; if it is still null, no scan starts, but the spinner is
                // shown anyway.
                val leScanner: BluetoothLeScanner? = BleScanner.scanner
                if (leScanner != null) {
                    leScanner.startScan(scanner)
                    val timeout = scanner.timeoutMillis
                    if (timeout > 0) {
                        // The timeout task is posted only for a positive timeout; with 10000 ms
                        // the scan is stopped after ten seconds.
                        scanner.handler.postDelayed(scanner.timeoutTask, timeout.toLong())
                    }
                }
            } else {
                val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                // Fallback path: the adapter is stored on the agent class, and the holder is set
                // on the core before startLeScan so that the core's leScanCallback can forward
                // results.
                BleManager.bluetoothAdapter = bluetoothAdapter
                if (bluetoothAdapter != null) {
                    Logger.log("PenCommAgent", "Scan for Android 4.4", 'd')
                    bleManager.callbackHolder = callbackHolder
                    bluetoothAdapter.startLeScan(bleManager.leScanCallback)
                    bleManager.handler.postDelayed(ScanTimeoutTask(bleManager), 10000)
                }
            }

            // Shown whenever enable is true, even if neither branch actually started a scan.
            showScanProgress(true)
        } else {
            showScanProgress(false)
            bleClient.core.stopScan()
        }
    }

    /**
     * The "none found" text replaces the searching text only when the spinner is hidden and no
     * device was found; otherwise the count text stays.
     */
    fun showScanProgress(visible: Boolean) {
        binding?.spinKit?.visibility = if(visible) View.VISIBLE else View.GONE
        if (foundDevices.size == 0 && !visible) {
            binding.tvSearching.text = "没有搜索到设备"
        }
    }

    inner class DeviceAdapter : ItemListAdapter() {

        /**
         * The header and footer are added first, and every device insert relies on the footer staying
         * as the last position's anchor.
         */
        init {
            items.add(ListItem(ListItem.ItemType.HEADER, ""))
            items.add(ListItem(ListItem.ItemType.FOOTER, ""))
            // Only DEVICE and FOOTER rows get a holder constructor registered in this class.
            holders[ListItem.ItemType.DEVICE] = ::DeviceViewHolder
            holders[ListItem.ItemType.FOOTER] = ::HelpViewHolder
        }
    }
}
