/*
 * Sends a byte array to a GATT characteristic one chunk per call, each on a new thread. The call
 * with index 0 installs a ChunkedWriteCallback as the handler's write listener. That callback then
 * requests each following index, and chunkIndex is the shared state both use.
 */
package pen.comm;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import app.ble.callback.GattWriteCallback;

public class CharacteristicWriter {
    public GattWriteCallback callback;

    public int chunkIndex = 0; // 包的索引

    public CharacteristicWriter(GattWriteCallback callback) {
        this.callback = callback;
    }

    public final void sendChunk(BluetoothGatt gatt, GattCallbackHandler callbackHandler, BluetoothGattCharacteristic characteristic, byte[] data, int index) {
        this.chunkIndex = index;
        // Only the first chunk replaces the listener, so one listener serves the whole transfer.
        if (index == 0) {
            callbackHandler.writeListener = new ChunkedWriteCallback(this,data,callbackHandler,characteristic);
        }
        Thread writeThread = new Thread(new ChunkWriteTask(this,data, characteristic, gatt));
        writeThread.start();
    }

}
