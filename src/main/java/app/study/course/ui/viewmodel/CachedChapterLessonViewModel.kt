/*
 * Loads one course's finished download records as chapter nodes and deletes the lessons picked in
 * manage mode. courseId must be set before loadChapters or deleteChapterLessonList, since both
 * filter the current DownloadStore records by it. A deletion reports through deleteState so the
 * screen can tell whether a whole chapter disappeared.
 */
package app.study.course.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.chad.library.adapter.base.entity.node.BaseNode
import com.study.app.offline.chapterNodes
import e.i.a.h.DownloadStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** What the last deletion did: nothing yet, or deleted lessons, with whole chapters among them or not. */
sealed class DeleteState {
    object Init : DeleteState()
    class ContainsChapter(val containsChapter: Boolean) : DeleteState()
}

/**
 * View model of the cached chapters and lessons of one course (the binding of activity_cached_chapter_lesson): the
 * finished downloads of [courseId] from the cache record, the lessons picked in manage mode and their deletion.
 */
class CachedChapterLessonViewModel : BaseViewModel() {
    var courseId = 0L
    val chapterList = MutableLiveData<List<BaseNode>>()
    val isManageMode = MutableLiveData(false)
    val selectedLessonIds = mutableSetOf<Long>()
    val deleteState = MutableLiveData<DeleteState>(DeleteState.Init)

    fun loadChapters() {
        chapterList.value = chapterNodes(DownloadStore.tasks().filter { it.courseId == courseId && it.status == 3 })
    }

    /** Deletes the picked lessons' files and records in the background, then tells whether whole chapters went. */
    fun deleteChapterLessonList() {
        val picked = DownloadStore.tasks().filter { it.courseId == courseId && it.lessonId in selectedLessonIds }
        // The picks are already copied into picked, so the set can be emptied while the deletion
        // runs.
        selectedLessonIds.clear()
        launch {
            val left = withContext(Dispatchers.IO) {
                DownloadStore.deleteFinished(picked)
                DownloadStore.tasks().filter { it.courseId == courseId }
            }
            // A chapter counts as gone when no record of the course, in any status, is left with
            // its id. Deleting both lessons of a two-lesson chapter gives true; deleting one of
            // them gives false.
            deleteState.value = DeleteState.ContainsChapter(picked.any { p -> left.none { it.chapterId == p.chapterId } })
        }
    }
}
