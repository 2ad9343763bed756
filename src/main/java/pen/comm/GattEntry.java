/*
 * Records one GATT connection, its callback handler and a millisecond timestamp; ScanCleanupTask
 * subtracts the timestamp from System.currentTimeMillis to get the entry's age.
 */
package pen.comm;

import android.bluetooth.BluetoothGatt;

public class GattEntry {
    public BluetoothGatt gatt;
    public GattCallbackHandler callback;
    public long timestamp;

    public GattEntry(ConnectionTracker tracker, BluetoothGatt gatt, GattCallbackHandler callback, long timestamp) {
        this.gatt = gatt;
        this.callback = callback;
        this.timestamp = timestamp;
    }
}
