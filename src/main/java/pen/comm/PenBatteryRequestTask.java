/*
 * A Runnable that calls the agent's requestPenBattery, so the request can be scheduled like any
 * task.
 */
package pen.comm;

public class PenBatteryRequestTask implements Runnable {

    public final PenCommAgent agent;

    public PenBatteryRequestTask(PenCommAgent penCommAgent) {
        this.agent = penCommAgent;
    }

    @Override
    public void run() {
        agent.requestPenBattery();
    }
}
