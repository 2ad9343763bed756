/*
 * Adapts a Kotlin no-argument function to an RxJava Action, calling it on each run.
 */
package app.util

import io.reactivex.functions.Action

class InvokeAction(private val block: () -> Unit) : Action {

    override fun run() {
        block.invoke()
    }

}
