/*
 * Takes each emitted interact video info and fetches that user's info through the fragment. Once
 * the fetch returns, it sets the interact status to 1 when the video's user is the fragment's own
 * user.
 */
package app.live.chat

import androidx.lifecycle.Observer
import com.renterio.study.module.live.viewmodel.LiveViewModel
import kotlin.jvm.internal.Ref

class InteractVideoInfoObserver<T>(val fragment: InteractLiveFragment) : Observer<T> {
    override fun onChanged(t: T) {
        val video = t as LiveViewModel.InteractVideoInfo
        val item = Ref.ObjectRef<LiveViewModel.InteractVideoInfo>()
        item.element = video
        fragment.fetchUserInfo(video.userId, InteractVideoCallback(this, item)

        ) {
            if (fragment.userId == item.element.userId) {
                fragment.viewModel?.interactStatus?.value = 1
            }
        }
    }
}
