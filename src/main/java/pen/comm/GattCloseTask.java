/*
 * When the agent holds a BluetoothGatt, this passes its device address to connect and then clears
 * the stored gatt; with no gatt it does nothing.
 */
package pen.comm;

import android.bluetooth.BluetoothGatt;

import java.util.Objects;

public class GattCloseTask implements Runnable {

    public final PenCommAgent agent;

    public GattCloseTask(PenCommAgent penCommAgent) {
        this.agent = penCommAgent;
    }

    @Override
    public void run() {
        PenCommAgent service = agent;
        BluetoothGatt gatt = service.bluetoothGatt;

        if (gatt != null) {
            String address = gatt.getDevice().getAddress();
            service.connect(address);
            service.bluetoothGatt = null;

            // This throws NullPointerException when the static penListener is unset, after
            // bluetoothGatt has already been cleared.
            Objects.requireNonNull(PenCommAgent.penListener);
        }
    }
}
