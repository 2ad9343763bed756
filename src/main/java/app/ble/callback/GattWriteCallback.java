package app.ble.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import pen.comm.StringHolder;

/**
 * The GATT callback used to notify the Write operation is completed or error occurred.<br>
 * GATT回调用于通知写操作已完成或发生错误。
 */
public interface GattWriteCallback {

    /**
     * When write data to the bluetooth device completed, this method will be invoked with write result.<br>
     * 当把数据写入蓝牙设备完成时，将在写结果中调用该方法。
     */
    void onWriteComplete(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

    /**
     * Invoked when an error occurred.<br>
     * 发生错误时调用。
     */
    void onError(StringHolder error);
}
