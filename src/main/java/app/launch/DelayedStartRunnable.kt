/*
 * Runnable that makes the owning InitAction's activity check the network state.
 */
package app.launch

import java.lang.Runnable

class DelayedStartRunnable(private val owner: InitAction) : Runnable {
        override fun run() {
            owner.activity.checkNetworkState()
        }
    }
