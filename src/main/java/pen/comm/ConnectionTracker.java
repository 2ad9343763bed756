/*
 * Maps a pen's address to a GattEntry holding its BluetoothGatt, the callback it was opened with
 * and the time the entry was made. Lookups use the address exactly as given, so callers must pass
 * the same form every time. An unknown address gives null, no reconnect, or false. A handler on
 * the main looper and a ScanCleanupTask built on this tracker are kept alongside the map.
 */
package pen.comm;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * The pens' GATT connections by upper-case MAC address, each with the callback it was opened with.
 */
public class ConnectionTracker {
    public final HashMap<String, GattEntry> entries = new HashMap<>();
    public long timeoutMillis;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable checkTask = new ScanCleanupTask(this);

    public GattCallbackHandler getCallback(String address) {
        GattEntry entry = entries.get(address);
        return entry == null ? null : entry.callback;
    }

    public BluetoothGatt getGatt(String address) {
        GattEntry entry = entries.get(address);
        return entry == null ? null : entry.gatt;
    }

    public void connectGatt(String address, BluetoothGatt gatt, GattCallbackHandler callback) {
        // put replaces any earlier entry for the address, together with its time.
        entries.put(address, new GattEntry(this, gatt, callback, System.currentTimeMillis()));
    }

    /** Reconnects the pen's kept GATT client; a pen without an entry is left alone. */
    public void connect(String address) {
        GattEntry entry = entries.get(address);
        if (entry != null) {
            entry.gatt.connect();
        }
    }

    /** Whether the system reports the pen's GATT link as connected. */
    public boolean isConnected(String address) {
        GattEntry entry = entries.get(address);
        // Without PenCommAgent.instance there is no application to ask for the BluetoothManager,
        // so the answer is false.
        if (entry == null || PenCommAgent.instance == null) {
            return false;
        }
        BluetoothManager manager = (BluetoothManager) PenCommAgent.instance.application.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager.getConnectionState(entry.gatt.getDevice(), BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED;
    }
}
