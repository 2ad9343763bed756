/*
 * Discards every pen command reply, for callers such as the pen-name write that need no handling.
 * One companion instance is shared.
 */
package app.drameren.callback

import pen.comm2.listener.ResultCallback
import pen.comm2.model.CommandResult
import pen.comm2.constant.ResultCode

class EmptyResultCallback : ResultCallback {
    override fun onResult(retStatus: ResultCode?, result: CommandResult?) {
        val success = ResultCode.RET_STATUS_SUCCESS
    }

    companion object {
        val instance: EmptyResultCallback = EmptyResultCallback()
    }
}
