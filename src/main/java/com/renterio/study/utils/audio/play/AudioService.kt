/*
 * A bound service that hands every client the same PlayBinder, created once per service instance.
 */
package com.renterio.study.utils.audio.play

import android.app.Service
import android.content.Intent
import android.os.IBinder

import app.audio.play.PlayBinder

/**
 * 音频服务管理
 */
class AudioService : Service() {
    val binder = PlayBinder()
    override fun onBind(intent: Intent): IBinder {
        return binder
    }
}
