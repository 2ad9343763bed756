/*
 * A Runnable that calls the agent's requestOfflineDataList, so the request can be scheduled like
 * any task.
 */
package pen.comm;

public class OfflineDataListRequestTask implements Runnable {

    public final PenCommAgent agent;

    public OfflineDataListRequestTask(PenCommAgent penCommAgent) {
        this.agent = penCommAgent;
    }

    @Override
    public void run() {
        agent.requestOfflineDataList();
    }
}
