/*
 * Sends one slice of a byte array over a GATT characteristic. The writer's chunkIndex, read when
 * the task runs, picks the bytes starting at chunkIndex times 20, at most 20 of them. For 45
 * bytes, index 0 writes bytes 0 to 19, index 1 writes 20 to 39, and index 2 writes the last 5.
 */
package pen.comm;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Writes the writer's current 20-byte chunk of the data to the characteristic.
 */
public class ChunkWriteTask implements Runnable {
    public final CharacteristicWriter writer;
    public final byte[] data;
    public final BluetoothGattCharacteristic characteristic;
    public final BluetoothGatt gatt;

    public ChunkWriteTask(CharacteristicWriter writer, byte[] data, BluetoothGattCharacteristic characteristic, BluetoothGatt gatt) {
        this.writer = writer;
        this.data = data;
        this.characteristic = characteristic;
        this.gatt = gatt;
    }

    @Override
    public void run() {
        int start = writer.chunkIndex * 20;
        // chunkIndex must keep start at or below data.length; past that, the array size goes
        // negative and the allocation throws.
        byte[] chunk = new byte[Math.min(20, data.length - start)];
        System.arraycopy(data, start, chunk, 0, chunk.length);
        characteristic.setValue(chunk);
        gatt.writeCharacteristic(characteristic);
    }
}
