/*
 * A service that declines binding: onBind always returns null, so no client receives a binder.
 */
package com.renterio.study.utils.audio.play

import android.app.Service
import android.content.Intent
import android.os.IBinder

class EmptyPlayService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

}
