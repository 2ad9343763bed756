/*
 * Pairs a byte payload with a flag that tells CommandQueueWorker whether to parse it as commands.
 */
package pen.comm;

public class CommandPacket {

    public boolean isCommand;
    public byte[] data;

    public CommandPacket(PenCommAgent penCommAgent) {
    }
}
