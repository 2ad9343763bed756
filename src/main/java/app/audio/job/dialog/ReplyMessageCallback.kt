package app.audio.job.dialog

import app.error.ApiException

/**
 * Forwards the exception's message, which may be null, to the optional callback.
 */
class ReplyMessageCallback(val callback: ((String?)->Unit)?) : (ApiException)->Unit {
    override fun invoke(e: ApiException) {
        callback?.invoke(e.message)
    }
}
