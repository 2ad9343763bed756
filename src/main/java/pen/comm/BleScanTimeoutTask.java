/*
 * When run, it logs, stops the owner's scan first and only then reports a PenException to the scan
 * callback, so the callback sees the scan already stopped.
 */
package pen.comm;

import app.ble.util.Logger;
import pen.comm2.PenException;

import java.util.Objects;

public class BleScanTimeoutTask implements Runnable {
    public final BleScanner owner;

    public BleScanTimeoutTask(BleScanner scanner) {
        this.owner = scanner;
    }

    @Override
    public void run() {
        // 扫描超时：停止扫描并通知失败
        Objects.requireNonNull(owner);

        Logger.log("BLEScanner", "scanTimeOut", 'e');
        owner.stopScan();
        owner.listener.callback.onScanError(new PenException(""));
    }
}
