package drameren.holder

import android.bluetooth.BluetoothDevice

/**
 * 列表项数据
 *
 * @property device 设备数据
 * @property isConnecting 设备连接中
 */
data class DeviceVO(val device: BluetoothDevice, var isConnecting: Boolean)
