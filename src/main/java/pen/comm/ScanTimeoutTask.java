/*
 * Stops the LE scan using the agent's leScanCallback, which must be the same instance given to
 * startLeScan for the stop to take effect.
 */
package pen.comm;

import app.ble.util.Logger;

public class ScanTimeoutTask implements Runnable {

    public final PenCommAgent agent;

    public ScanTimeoutTask(PenCommAgent penCommAgent) {
        this.agent = penCommAgent;
    }

    @Override
    public void run() {
        Logger.log("PenCommAgent", "Scan TimeOut Stop", 'e');
        PenCommAgent.bluetoothAdapter.stopLeScan(agent.leScanCallback);
    }
}
