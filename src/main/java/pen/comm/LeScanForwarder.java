/*
 * Implements the legacy BluetoothAdapter.LeScanCallback and hands each scan result to the agent's
 * current CallbackHolder.
 */
package pen.comm;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import pen.comm2.CallbackHolder;

public class LeScanForwarder implements BluetoothAdapter.LeScanCallback {

    public final PenCommAgent agent;

    public LeScanForwarder(PenCommAgent penCommAgent) {
        this.agent = penCommAgent;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        CallbackHolder holder = agent.callbackHolder;
        // The holder is read on every result, so results that arrive while it is null are dropped,
        // and a replaced holder takes effect at once.
        if (holder != null) {
            holder.callback.onDeviceFound(device, rssi, scanRecord);
        }
    }
}
