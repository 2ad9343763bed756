package app.audio.job.dialog

/**
 * Discards whatever result arrives and runs the optional callback, if any.
 */
class ObjectResultCallback(val callback: (()->Unit)?): (Any)->Unit {
    override fun invoke(r: Any) {
        callback?.invoke()
    }
}
