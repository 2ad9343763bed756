/*
 * Each found device comes with its signal strength as rssi and its raw advertisement bytes; errors
 * arrive as a PenException.
 */
package pen.comm2.callback;

import android.bluetooth.BluetoothDevice;

import pen.comm2.PenException;

/** Receives the pens a scan finds, and the end of a scan that ran out of time. */
public interface ScanCallback {
    void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord);

    void onScanError(PenException error);
}
