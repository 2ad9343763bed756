/*
 * Runs an endless consumer loop that drains the agent's commandQueue and routes each payload.
 * Command payloads are cut into 10-byte packets and parsed one by one, and other payloads go to
 * PenCommAgent.splitOfflineData. Locks are taken in the order queue, payload array, then agent, so
 * other code that locks these objects should keep that order.
 */
package pen.comm;

public class CommandQueueWorker implements Runnable {

    public final PenCommAgent agent;

    public CommandQueueWorker(PenCommAgent penCommAgent) {
        this.agent = penCommAgent;
    }

    @Override
    public void run() {
        while (true) {
            try {
                // The queue stays locked for the whole drain, so producers block until every
                // queued packet has been handled.
                synchronized (agent.commandQueue) {
                    while (!agent.commandQueue.isEmpty()) {
                        CommandPacket packet = (CommandPacket) agent.commandQueue.poll();
                        boolean isCommand = packet.isCommand;
                        byte[] data = packet.data;

                        synchronized (data) {
                            if (isCommand) {
                                PenCommAgent agent = this.agent;
                                synchronized (agent) {
                                    int totalLen = data.length;
                                    // Only whole multiples of 10 are parsed: 30 bytes yield chunks
                                    // at offsets 0, 10 and 20, while 25 bytes are skipped
                                    // entirely.
                                    if (totalLen % 10 == 0) {
                                        int packetCount = totalLen / 10;
                                        for (int i = 0; i < packetCount; i++) {
                                            byte[] chunk = new byte[10];
                                            System.arraycopy(data, i * 10, chunk, 0, 10);
                                            try {
                                                // Each chunk has its own catch, so one failing
                                                // packet does not stop the remaining chunks.
                                                agent.parsePacket(chunk, true);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            } else {
                                PenCommAgent.splitOfflineData(agent, data);
                            }
                        }
                    }
                }
                // The 10 ms sleep happens after the queue lock is released, giving producers a
                // window to enqueue; an interrupt is only printed and the loop keeps running.
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
