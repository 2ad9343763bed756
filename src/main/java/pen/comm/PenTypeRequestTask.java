package pen.comm;

/**
 * Posted task that asks the agent for the pen type.
 */
public class PenTypeRequestTask implements Runnable {

    public final PenCommAgent agent;

    public PenTypeRequestTask(PenCommAgent penCommAgent) {
        this.agent = penCommAgent;
    }

    @Override
    public void run() {
        agent.requestPenType();
    }
}
