/*
 * A Runnable that calls the agent's requestPenMac, so the request can be scheduled like any task.
 */
package pen.comm;

public class PenMacRequestTask implements Runnable {

    public final PenCommAgent agent;

    public PenMacRequestTask(PenCommAgent penCommAgent) {
        this.agent = penCommAgent;
    }

    @Override
    public void run() {
        agent.requestPenMac();
    }
}
