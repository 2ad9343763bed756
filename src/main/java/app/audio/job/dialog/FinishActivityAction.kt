/*
 * Callable action that closes the given activity when invoked.
 */
package app.audio.job.dialog

import com.renterio.study.module.learning.audio.AudioJobActivity

class FinishActivityAction(private val activity: AudioJobActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
