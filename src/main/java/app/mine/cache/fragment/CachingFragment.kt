/*
 * The caching tab, page 1: it works like the cached tab, but its rows show the averaged download
 * progress and it listens on the default EventBus while its view exists.
 */
package app.mine.cache.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.edu.pijiang.ui.CachingChapterLessonActivity
import com.renterio.study.databinding.FragmentCachingBinding
import com.pijiang.edu.R
import e.c.b.i.g.StatusEvent
import e.i.a.h.DownloadTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** The "缓存中" tab: courses with running or stopped lessons (the screen reloads them as the downloads go on). */
class CachingFragment : CacheCourseFragment<FragmentCachingBinding>() {
    override val page = 1
    override val courses get() = getViewModel().cachingList
    override val views get() = binding.run { listOf(cachingList, manageView, selectAll, delete, storageCapacity, stateView) }

    override fun getLayoutId() = R.layout.fragment_caching

    override fun open(courseId: Long) = Intent(context, CachingChapterLessonActivity::class.java).putExtra("courseId", courseId)

    /**
     * The lessons' progress values summed and divided by their count; the list must not be empty.
     */
    override fun describe(lessons: List<DownloadTask>) =
        "缓存中 ${lessons.size}个视频 ${lessons.sumOf { it.progress } / lessons.size}%"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered once the views exist and unregistered in onDestroyView, so events stop
        // arriving before the views go away.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /** The deletion this tab asked for is done. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleted(event: StatusEvent) {
        // Only a success event counts, and only while the shared view model flags a deletion as
        // pending.
        if (event.status == "success" && getViewModel().awaitingDeletion) {
            // Cleared before deleted(page) runs, so a second success event for the same deletion
            // is ignored.
            getViewModel().awaitingDeletion = false
            getViewModel().deleted(page)
        }
    }
}
