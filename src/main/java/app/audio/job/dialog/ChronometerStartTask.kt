package app.audio.job.dialog

import android.os.SystemClock

/**
 * Resets the record chronometer's base to now and starts it, so it counts up from zero.
 */
class ChronometerStartTask(val callback: InitResultCallback) : Runnable {
    override fun run() {
        callback.dialog.binding?.dialogRecordTime?.base = SystemClock.elapsedRealtime()
        callback.dialog.binding?.dialogRecordTime?.start()
    }
}
