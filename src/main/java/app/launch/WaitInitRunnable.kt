/*
 * Checks once a second on the current looper until AppStore has user info, posting a fresh
 * runnable each time. It then routes the JumpActivity's jumpUri through UriRouter.
 */
package app.launch

import android.os.Handler
import android.util.Log
import app.bootstrap.AppStore
import com.renterio.study.module.welcome.JumpActivity

class WaitInitRunnable(private val activity: JumpActivity) : Runnable {
        override fun run() {
            if (AppStore.getUserInfo() == null) {
                Log.e("JumpActivity","wait init .....")
                Handler().postDelayed(WaitInitRunnable(activity), 1000)
                return
            }
            UriRouter.route(activity, activity.jumpUri)
        }
    }
