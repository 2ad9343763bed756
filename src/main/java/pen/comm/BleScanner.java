/*
 * Runs a BLE scan whose results are screened with HexUtil.hasManufacturerFlag. Each accepted
 * device is reported through listener.callback.onDeviceFound. Its scan record is then parsed and
 * one byte of its manufacturer data is stored, keyed by address. The LE scanner is static and
 * fetched lazily by initScanner, so all instances share it. stopScan cancels the pending timeout
 * task on the main-thread handler before stopping the scan.
 */
package pen.comm;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.ble.util.HexUtil;
import app.ble.util.Logger;
import pen.comm2.CallbackHolder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;

public class BleScanner extends ScanCallback {

    /**
     * Shared by every instance and set only once it is non-null.
     */
    public static BluetoothLeScanner scanner;

    public Runnable timeoutTask;

    /**
     * The default is replaced by the constructor argument.
     */
    public int timeoutMillis = 10 * 1000;

    public CallbackHolder listener;

    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Raw map from the upper-cased device address to one Byte. A later result for the same device
     * overwrites the earlier value.
     */
    public HashMap manufacturerData = new HashMap();

    public BleScanner(int timeoutMillis, CallbackHolder callbackHolder) {
        this.timeoutTask = new BleScanTimeoutTask(this);
        this.timeoutMillis = timeoutMillis;
        this.listener = callbackHolder;
        initScanner();
    }

    /**
     * Walks the advertising structures in the record as length byte, type byte, then length-1
     * payload bytes. For [0x11, 0xFF, 16 bytes] the length becomes 16 after the decrement, and the
     * byte at payload index 11 is stored.
     */
    public final void parseManufactur_Data(ScanResult scanResult) {
        byte[] data = scanResult.getScanRecord().getBytes();
        ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        // Stops once two or fewer bytes remain, which is too few for another header.
        while (buf.remaining() > 2) { // 检查是否还有剩余字节
            byte length = buf.get();
            // A zero length byte marks the padding that follows the last structure.
            if (length == 0) { // 如果长度为0，结束循环
                break;
            }
            byte type = buf.get();
            length--; // 减去type所占用的字节

            if (type == (byte)0xFF) { // 如果是厂商自定义数据（0xFF）
                // A 0xFF structure whose payload is not 16 bytes ends parsing of the whole record.
                if (length != 0x10) // 如果长度不是16（厂商自定义数据应该是16字节）
                    return;

                for (int i = 0; i < length; i++) {
                    byte value = buf.get();
                    if (i == 11){
                        manufacturerData.put(scanResult.getDevice().getAddress().toUpperCase(),value);
                    }
                }
            }

            // 跳过未知的长度信息
            if (length > 0) {
                // Stops instead of moving past byte 62 of the record.
                if (buf.position() + length > 62) {
                    // 如果下一个读取位置超过扫描记录长度（62字节），结束解析
                    return;
                }
                buf.position(buf.position() + length);
            }
        }
    }


    /**
     * Removing the timeout first keeps it from firing after a manual stop. Errors from stopScan
     * are printed and swallowed.
     */
    public void stopScan() {
        Logger.log("BLEScanner", "stopScan", 'e');
        initScanner();
        handler.removeCallbacks(timeoutTask);
        // getBluetoothLeScanner returns null while Bluetooth is off, so the scanner can still be
        // null here.
        if (scanner == null) {
            return;
        }
        try {
            scanner.stopScan(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initScanner() {
        if (scanner == null)
            scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);
        try {
            if (HexUtil.hasManufacturerFlag(result.getScanRecord().getBytes())) {
                // The device is reported before its manufacturer byte is parsed and stored.
                listener.callback.onDeviceFound(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
                parseManufactur_Data(result);
            }
        } catch (NullPointerException e) {
            // A null scan record, listener or callback is logged and the result is dropped.
            Log.e("BLEScanner", e.toString() + "");
        }
    }


}
