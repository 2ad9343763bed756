/*
 * One pending pen command: the command type it waits for, the result to fill, the callback, and
 * the timer for its timeout.
 */
package pen.comm2;

import java.util.Timer;

import pen.comm2.model.CommandResult;
import pen.comm2.constant.CommandType;
import pen.comm2.listener.ResultCallback;

public class PenRequest {
    public ResultCallback               callback      = null;
    public CommandType                  command       = CommandType.CmdNull;
    /**
     * The default of 100 also acts as a floor, because addRequest only ever raises it.
     */
    public long                         timeoutMillis = 100;
    public Timer                        timer         = null;
    public CommandResult      response      = null;
}
