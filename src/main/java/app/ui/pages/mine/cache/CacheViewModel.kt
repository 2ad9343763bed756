/*
 * Groups DownloadStore's records by course into finished and in-progress lists, and deletes the
 * courses picked in manage mode. The cached page deletes on an IO coroutine and reports at once.
 * The caching page hands the work to VideoDownloadService and sets awaitingDeletion, and whoever
 * receives the service's end must call deleted(1) to refresh the lists and post cacheEvent.
 * refresh must run before deleteSelected, which picks from the lists refresh posted.
 */
package app.ui.pages.mine.cache

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base3.AppContext
import com.edu.pijiang.VideoDownloadService
import e.i.a.h.DownloadStore
import e.i.a.h.DownloadTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * View model of the video-cache screen and its two tabs (the bindings of activity_mine_cache, fragment_cached and
 * fragment_caching, shared by the screen and its tabs): the cached courses and the ones still caching, each as
 * the list of its lessons, manage mode with the courses picked in it, and their deletion.
 */
class CacheViewModel : BaseViewModel() {
    val manageMode = MutableLiveData(false)
    val currentPage = MutableLiveData(0)
    /** Per course, its finished lessons. */
    val cachedList = MutableLiveData<List<List<DownloadTask>>>()
    /** Per course, its running and stopped lessons. */
    val cachingList = MutableLiveData<List<List<DownloadTask>>>()
    /** The page whose deletion is done. */
    val cacheEvent = MutableLiveData<Int>()
    val selectedCourseIds = mutableSetOf<Long>()
    /** A deletion of the caching tab was handed to VideoDownloadService and its end is not in yet. */
    var awaitingDeletion = false

    fun refresh() {
        val tasks = DownloadStore.tasks()
        // groupBy keeps courses in the order their first record appears, and each inner list holds
        // one course's records.
        cachedList.value = tasks.filter { it.status == 3 }.groupBy { it.courseId }.values.toList()
        cachingList.value = tasks.filter { it.status == 1 || it.status == 2 }.groupBy { it.courseId }.values.toList()
    }

    /** Deletes the picked courses' lessons of a page: finished ones here, the others through VideoDownloadService. */
    fun deleteSelected(page: Int) {
        // Picks come from the posted list, not from DownloadStore, so records added since the last
        // refresh are not deleted.
        val picked = (if (page == 0) cachedList else cachingList).value.orEmpty().flatten().filter { it.courseId in selectedCourseIds }
        selectedCourseIds.clear()
        if (page == 0) {
            launch {
                withContext(Dispatchers.IO) { DownloadStore.deleteFinished(picked) }
                deleted(0)
            }
        } else if (picked.isNotEmpty()) {
            // Set only when a request is really sent; an empty pick on the caching page sends
            // nothing and posts no cacheEvent.
            awaitingDeletion = true
            VideoDownloadService.deleteDownload(AppContext.getContext(), picked.associateBy { it.videoUrl.orEmpty() })
        }
    }

    /** A deletion of the page is done. */
    fun deleted(page: Int) {
        refresh()
        cacheEvent.value = page
    }
}
