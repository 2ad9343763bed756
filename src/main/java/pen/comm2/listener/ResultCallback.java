/*
 * One callback carrying both a ResultCode and a CommandResult; the code tells which case arrived.
 */
package pen.comm2.listener;

import pen.comm2.constant.ResultCode;
import pen.comm2.model.CommandResult;

/** Receives the result of a pen command: success with the pen's answer, failure or timeout. */
public interface ResultCallback {
    void onResult(ResultCode resultCode, CommandResult result);
}
