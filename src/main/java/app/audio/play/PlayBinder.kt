/*
 * Binder subclass whose only construction-time work runs AudioPlayer's initializer.
 */
package app.audio.play

import android.os.Binder

class PlayBinder : Binder() {
    init {
        // the player instance is created but not kept
        AudioPlayer()
    }
}
