/*
 * A no-argument action that hands the whole task map to VideoDownloadService and then relabels the
 * activity's cache-all button. The label changes right after the call returns, not on any result
 * from it.
 */
package core.course.app.study

import com.edu.pijiang.VideoDownloadService
import com.edu.pijiang.ui.CourseStudyActivity
import e.i.a.h.DownloadTask

/** "开始缓存" in the cache confirm dialog: the lessons go to VideoDownloadService, and the button turns to cancel. */
class StartCacheListener(private val activity: CourseStudyActivity, private val tasks: Map<String, DownloadTask>) : () -> Unit {
    override fun invoke() {
        VideoDownloadService.startDownload(activity, tasks)
        activity.binding.cacheOrCancelAll.text = "取消缓存"
    }
}
