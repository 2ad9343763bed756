/*
 * Finishes the given live activity when invoked and returns true to the caller.
 */
package app.live.chat

import com.renterio.study.module.live.ui.LiveActivity

class FinishActivityAction(private val owner: LiveActivity) : () -> Boolean {
    override fun invoke(): Boolean {
        owner.finish()

        return true
    }
}
