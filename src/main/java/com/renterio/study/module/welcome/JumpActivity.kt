package com.renterio.study.module.welcome

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import app.base.ActivityStack
import app.base.StudyBaseActivity
import app.launch.WaitInitRunnable
import com.renterio.study.module.main.MainActivity

class JumpActivity : StudyBaseActivity() {

    companion object {
        const val defaultCode = 0
    }

    var jumpUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Count the other activities on the stack; when none remain, this is a cold start and the
        // main screen is launched first so it sits underneath.
        val activities = ActivityStack.getInstance().activityStack.filter {
            it.javaClass.name != JumpActivity::class.java.name
        }

        if(activities.isEmpty()) {
            MainActivity.launch(this)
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
            // Hand off after one second so app initialization can finish before the jump is
            // handled.
            Handler().postDelayed(WaitInitRunnable(this), 1000)
        }
    }
}
