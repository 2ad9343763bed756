/*
 * Wraps one final reference to a PenCommAgent and nothing else.
 */
package pen.comm;

public class AgentHolder {

    public final PenCommAgent agent;

    public AgentHolder(PenCommAgent penCommAgent) {
        this.agent = penCommAgent;
    }
}
