/*
 * Observer of the caching course list: it changes the manage button only while page 1 is current,
 * enabling it when at least one course is listed.
 */
package app.mine.cache

import androidx.lifecycle.Observer
import com.edu.pijiang.MineCacheActivity
import e.i.a.h.DownloadTask

/** While the caching tab is shown, "管理" is enabled only when it lists a course. */
class CachingListObserver(private val activity: MineCacheActivity) : Observer<List<List<DownloadTask>>> {
    override fun onChanged(value: List<List<DownloadTask>>) {
        if (activity.viewModel.currentPage.value == 1) activity.updateManageButton(value.isNotEmpty())
    }
}
