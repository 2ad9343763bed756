/*
 * Starts user-info initialization on the main dispatcher. About 300 ms later it has the welcome
 * activity check the network state, and invoke always returns true. Handler() binds to the calling
 * thread's looper, so invoke must run on a looper thread.
 */
package app.launch

import app.bootstrap.UserInfoInitCoroutine
import com.renterio.study.module.welcome.WelcomeActivity
import android.os.Handler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class InitAction(val activity: WelcomeActivity) : () -> Boolean {

    override fun invoke(): Boolean {
        // on the main thread: the user info is set on a LiveData
        GlobalScope.launch(Dispatchers.Main) { UserInfoInitCoroutine() }
        // give the init a moment before checking the network
        Handler().postDelayed(DelayedStartRunnable(this@InitAction), 300)
        return true
    }
}
