/*
 * Keeps the offline cache as one nested structure, from course id to chapter id to lesson id to
 * DownloadTask, saved as a single JSON string. Every call loads and decodes the whole string,
 * works on that copy and, when it changes something, encodes and writes the whole record back. The
 * calls lock on the object, so within one process no two of these read-modify-write cycles
 * overlap. deleteFinished is the exception: it locks only once per lesson, through removeTask.
 */
package e.i.a.h

import app.base3.AppContext
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import java.io.File

/** The whole offline cache: courses by id, their chapters by id, their lessons by id. */
class DownloadRecord {
    val groups: MutableMap<Long, DownloadGroup> = linkedMapOf()
}

class DownloadGroup {
    val items: MutableMap<Long, DownloadItem> = linkedMapOf()
}

class DownloadItem {
    val segments: MutableMap<Long, DownloadTask> = linkedMapOf()
}

/**
 * The offline video cache record, kept as JSON in MMKV under "VideoDownloadRecord" (the key VideoDownloadService
 * writes on its way out). Every call reads and writes the stored record, so the service and the screens share it.
 */
object DownloadStore {
    private const val KEY = "VideoDownloadRecord"
    private val gson = Gson()

    /**
     * Initializes MMKV with the app context before each access, so callers need no setup step of
     * their own.
     */
    private fun mmkv(): MMKV {
        MMKV.initialize(AppContext.getContext())
        return MMKV.defaultMMKV()
    }

    @Synchronized
    fun loadRecord(): DownloadRecord =
        mmkv().decodeString(KEY)?.let { gson.fromJson(it, DownloadRecord::class.java) } ?: DownloadRecord()

    /** Every lesson of the cache, in the order they were added. */
    @Synchronized
    fun tasks(): List<DownloadTask> =
        loadRecord().groups.values.flatMap { g -> g.items.values.flatMap { it.segments.values } }

    /**
     * Adds a lesson that comes with its video URL, or updates the stored one: its status when given (not 0), its
     * progress when above 0, its file path and URL when given. An update for a lesson that is not stored (it was
     * deleted meanwhile) is refused.
     */
    @Synchronized
    fun updateTask(task: DownloadTask): Boolean {
        val record = loadRecord()
        val stored = record.groups[task.courseId]?.items?.get(task.chapterId)?.segments?.get(task.lessonId)
        if (stored == null) {
            if (task.videoUrl.isNullOrEmpty()) return false
            record.groups.getOrPut(task.courseId) { DownloadGroup() }.items
                .getOrPut(task.chapterId) { DownloadItem() }.segments[task.lessonId] = task
        } else {
            // Only given values overwrite the stored ones. For example, a stored status 3 with
            // progress 100, updated with status 2, progress 0 and no path, ends as status 2 with
            // progress 100 and the old path. Progress can never be set back to 0 here.
            if (task.status != 0) stored.status = task.status
            if (task.progress > 0) stored.progress = task.progress
            task.path?.let { stored.path = it }
            task.videoUrl?.let { stored.videoUrl = it }
        }
        return mmkv().encode(KEY, gson.toJson(record))
    }

    /** Removes a lesson (and its chapter and course once empty); true when it is no longer stored. */
    @Synchronized
    fun removeTask(courseId: Long, chapterId: Long, lessonId: Long): Boolean {
        val record = loadRecord()
        val group = record.groups[courseId] ?: return true
        val item = group.items[chapterId] ?: return true
        item.segments.remove(lessonId) ?: return true
        // Removing a chapter's last lesson drops the chapter, and removing a course's last chapter
        // drops the course, so empty containers are never saved.
        if (item.segments.isEmpty()) group.items.remove(chapterId)
        if (group.items.isEmpty()) record.groups.remove(courseId)
        return mmkv().encode(KEY, gson.toJson(record))
    }

    /** The stored lesson of a course (and term, when both sides know it), or null. */
    @Synchronized
    fun findRecord(lessonId: Long, courseId: Long, termId: Long): DownloadTask? =
        loadRecord().groups[courseId]?.items?.values?.firstNotNullOfOrNull { it.segments[lessonId] }
            ?.takeIf { termId == 0L || it.termId == 0L || it.termId == termId }

    /** Deletes finished lessons: each one's file, then its record. */
    fun deleteFinished(tasks: List<DownloadTask>) = tasks.forEach {
        // Neither the delete's result nor the status is checked here, so each passed task loses
        // its record even if its file stays; a null path removes only the record.
        it.path?.let { path -> File(path).delete() }
        removeTask(it.courseId, it.chapterId, it.lessonId)
    }
}
