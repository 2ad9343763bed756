package app.launch

import app.bootstrap.userInfoInit
import com.renterio.study.module.welcome.WelcomeActivity
import android.os.Handler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class InitAction(val activity: WelcomeActivity) : () -> Boolean {

    override fun invoke(): Boolean {
        GlobalScope.launch { userInfoInit() }
        // give the init a moment before checking the network
        Handler().postDelayed(DelayedStartRunnable(this@InitAction), 300)
        return true
    }
}
