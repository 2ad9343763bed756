package com.renterio.study.module.welcome

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.lifecycle.Observer
import app.base.ActivityStack
import app.base.StudyBaseActivity
import app.launch.WaitInitRunnable
import com.renterio.study.app.K12Application

class JumpActivity : StudyBaseActivity() {

    companion object {
        const val defaultCode = 0
    }

    var jumpUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Count the other activities on the stack; when none remain, this is a cold start and the
        // start screen is launched first (privacy consent, then the login gate and the main screen),
        // so the main screen sits underneath.
        val activities = ActivityStack.getInstance().activityStack.filter {
            it.javaClass.name != JumpActivity::class.java.name
        }

        if(activities.isEmpty()) {
            startActivity(Intent(this, WelcomeActivity::class.java))
        }

        intent?.let {
            val jumpUrl = it.getStringExtra("jumpUrl")
            // A non-empty "jumpUrl" extra takes precedence over the intent's data URI.
            jumpUri = if (jumpUrl.isNullOrEmpty()) {
                it.data
            } else {
                Uri.parse(jumpUrl)
            }
            Log.e("JumpActivity", "wait init .....")
            // Hand off once the privacy agreement is given (at once when it already was), one
            // second later so app initialization can finish before the jump is handled.
            val agreed = K12Application.getInstance().privacyAgreed
            agreed.observeForever(object : Observer<Boolean> {
                override fun onChanged(value: Boolean) {
                    if (!value) return
                    agreed.removeObserver(this)
                    Handler().postDelayed(WaitInitRunnable(this@JumpActivity), 1000)
                }
            })
        }
    }
}
