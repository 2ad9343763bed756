/*
 * A shutter callback that does nothing when the shutter fires.
 */
package app.learning.camera

import android.hardware.Camera

object ShutterSoundCallback : Camera.ShutterCallback {
    override fun onShutter() {
    }
}
