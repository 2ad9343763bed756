/*
 * Connection timeout for a PenSession. Under timeOutLock, if the session's timer is still set, it
 * clears the timer, has core connect to targetMac again and reports onFailure.
 * PenResponseHandler.reset clears the timer under the same lock, and after that this task does
 * nothing.
 */
package pen.comm2;

import java.util.TimerTask;

import pen.comm.PenCommAgent;

public class TimeoutTask extends TimerTask {
    public final PenSession 	agent;
    public final PenCommAgent    core;

    public TimeoutTask(PenSession agent, PenCommAgent core) {
        super();
        this.agent = agent;
        this.core = core;
    }

    @Override
    public void run() {

        synchronized("timeOutLock") {

            if (agent.timer != null) {
                agent.timer.cancel();
                agent.timer = null;

                this.core.connect(agent.targetMac);
                agent.penStateListener.onFailure();
            }
        }
    }
}
