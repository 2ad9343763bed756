package app.audio.job.dialog

/**
 * Forwards the throwable's message, possibly null, to the optional callback.
 */
class ThrowableMessageCallbackAlt(val callback: ((String?)->Unit)?): (Throwable)->Unit{
    override fun invoke(e: Throwable) {
        callback?.invoke(e.message)
    }
}
