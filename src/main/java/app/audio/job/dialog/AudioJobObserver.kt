/*
 * Refreshes the activity's question view on every emitted value, ignoring the value itself.
 */
package app.audio.job.dialog

import androidx.lifecycle.Observer
import com.renterio.study.module.learning.audio.AudioJobActivity

class AudioJobObserver<T>(private val activity: AudioJobActivity) : Observer<T> {
    override fun onChanged(t: T?) {
        activity.updateQuestionView()
    }
}
