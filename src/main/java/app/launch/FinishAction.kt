/*
 * Finishes the welcome activity when invoked, taking no arguments.
 */
package app.launch

import com.renterio.study.module.welcome.WelcomeActivity

class FinishAction(private val activity: WelcomeActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }
