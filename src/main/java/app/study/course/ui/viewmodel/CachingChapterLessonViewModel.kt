/*
 * Lists one course's running and stopped downloads as chapter nodes and hands the picked ones to
 * VideoDownloadService for deletion. courseId must be set first. The screen fills selectedIdSet,
 * and a deletion empties it.
 */
package app.study.course.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base3.AppContext
import com.chad.library.adapter.base.entity.node.BaseNode
import com.edu.pijiang.VideoDownloadService
import com.study.app.offline.chapterNodes
import e.i.a.h.DownloadStore

/**
 * View model of the chapters and lessons of one course still being cached (the binding of
 * activity_caching_chapter_lesson): the running and stopped downloads of [courseId], the lessons picked in manage
 * mode and their deletion through VideoDownloadService.
 */
class CachingChapterLessonViewModel : BaseViewModel() {
    var courseId = 0L
    val nodeList = MutableLiveData<MutableList<BaseNode>>()
    val isManaging = MutableLiveData(false)
    val allChecked = MutableLiveData(false)
    val selectedIdSet = mutableSetOf<Long>()

    fun getCachedChapterLessonList() {
        val lessons = DownloadStore.tasks().filter { it.courseId == courseId && (it.status == 1 || it.status == 2) }
        // An empty list is never all checked; three lessons with two of them selected also gives
        // false.
        allChecked.value = lessons.isNotEmpty() && lessons.all { it.lessonId in selectedIdSet }
        nodeList.value = chapterNodes(lessons)
    }

    /** Stops and deletes the picked lessons; the service posts StatusEvent("success") when done. */
    fun deleteDownloadTask() {
        val picked = DownloadStore.tasks().filter { it.courseId == courseId && it.lessonId in selectedIdSet }
        selectedIdSet.clear()
        // Tasks are keyed by video URL, with a null URL keyed as empty text, so two tasks with the
        // same URL keep only the last.
        if (picked.isNotEmpty()) VideoDownloadService.deleteDownload(AppContext.getContext(), picked.associateBy { it.videoUrl.orEmpty() })
    }
}
