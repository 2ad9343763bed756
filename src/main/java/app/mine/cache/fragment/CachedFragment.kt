/*
 * The cached tab, page 0: it feeds the base fragment the view model's cachedList, its binding's
 * views in the required order, an intent to the cached lessons screen and a summary of lesson
 * count and total size.
 */
package app.mine.cache.fragment

import android.content.Intent
import app.util2.StorageUtils
import com.edu.pijiang.ui.CachedChapterLessonActivity
import com.renterio.study.databinding.FragmentCachedBinding
import com.pijiang.edu.R
import e.i.a.h.DownloadTask

/** The "已缓存" tab: courses with finished lessons. */
class CachedFragment : CacheCourseFragment<FragmentCachedBinding>() {
    override val page = 0
    override val courses get() = getViewModel().cachedList
    override val views get() = binding.run { listOf(cachedList, manageView, selectAll, delete, storageCapacity, stateView) }

    override fun getLayoutId() = R.layout.fragment_cached

    override fun open(courseId: Long) = Intent(context, CachedChapterLessonActivity::class.java).putExtra("courseId", courseId)

    override fun describe(lessons: List<DownloadTask>) =
        "${lessons.size}个视频 ${StorageUtils.formatSize(lessons.sumOf { it.fileSize })}"
}
