/*
 * Logs the request, then writes a fixed three-byte command to a fixed GATT service and
 * characteristic for the agent's mac.
 */
package pen.comm;

import app.ble.util.Logger;

public class PenTimeRequestTask implements Runnable {

    public final PenCommAgent agent;

    public PenTimeRequestTask(PenCommAgent penCommAgent) {
        this.agent = penCommAgent;
    }

    @Override
    public void run() {
        PenCommAgent service = agent;

        Logger.log("PenCommAgent", "ReqPenTime ...", 'd');

        byte[] cmdBytes = {(byte) 0xaa, (byte) 0x01, (byte) 0xff};
        service.writeData(
                PenCommAgent.mac,
                "0000f100-0000-1000-8000-00805f9b34fb",
                "0000f102-0000-1000-8000-00805f9b34fb",
                cmdBytes);

        // This arms timeTimeout on the agent's handler; it fires after 5000 ms unless it is
        // removed from the handler first.
        service.handler.postDelayed(service.timeTimeout, 5000L);
    }
}
