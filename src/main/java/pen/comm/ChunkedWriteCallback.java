/*
 * Continues a chunked write after each completed GATT write. It keeps the full data, the
 * characteristic and the handler. After each completion it either requests the next 20-byte chunk
 * from the writer or passes the final status and any error to the writer's callback.
 */
package pen.comm;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import app.ble.callback.GattWriteCallback;

public class ChunkedWriteCallback implements GattWriteCallback {
    public final CharacteristicWriter writer;
    public final byte[] data;
    public final GattCallbackHandler gattCallback;
    public final BluetoothGattCharacteristic characteristic;

    public ChunkedWriteCallback(CharacteristicWriter writer, byte[] data, GattCallbackHandler callbackHandler, BluetoothGattCharacteristic characteristic) {
        this.writer = writer;
        this.data = data;
        this.gattCallback = callbackHandler;
        this.characteristic = characteristic;
    }

    @Override
    public void onWriteComplete(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // With 45 bytes, index 0 gives 20 and index 1 gives 40, so chunk 2 is sent. After index 2
        // gives 60, which is at least 45, completion is reported with the last status.
        if ((writer.chunkIndex + 1) * 20 >= data.length) {
            writer.callback.onWriteComplete(gatt, characteristic, status);
            return;
        }
        // Uses the stored characteristic rather than the one passed in.
        writer.sendChunk(gatt,gattCallback, this.characteristic,this.data,writer.chunkIndex + 1 );
    }

    @Override
    public void onError(StringHolder error) {
        writer.callback.onError(error);
    }

}
