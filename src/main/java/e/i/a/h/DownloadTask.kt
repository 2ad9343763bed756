/*
 * A plain mutable record for one cached lesson, serialized whole into the store's JSON. A 0 or
 * null means a field was not given, and DownloadStore.updateTask relies on this when it merges a
 * partial update into the stored copy.
 */
package e.i.a.h

/**
 * One lesson video of the offline cache, as stored in [DownloadStore] and as handed to VideoDownloadService (keyed
 * by its video URL). The course study page fills every field when it asks for a download; the service's updates
 * carry the ids with the new status, progress and file path only.
 */
class DownloadTask {
    @JvmField var courseId = 0L
    @JvmField var chapterId = 0L
    @JvmField var lessonId = 0L
    @JvmField var termId = 0L
    @JvmField var videoId = 0L
    @JvmField var courseName: String? = null
    @JvmField var chapterName: String? = null
    @JvmField var chapterIndex = 0
    @JvmField var lessonName: String? = null
    @JvmField var lessonIndex = 0
    @JvmField var coverUrl: String? = null
    @JvmField var teacherName: String? = null
    @JvmField var lessonType = 0
    /** Seconds. */
    @JvmField var duration = 0L
    /** Bytes. */
    @JvmField var fileSize = 0L
    /** 0 not given, 1 downloading, 2 stopped or failed, 3 finished. */
    @JvmField var status = 0
    /** Percent. */
    @JvmField var progress = 0
    /** The downloaded file. */
    @JvmField var path: String? = null
    /**
     * Not a JvmField, so Java reaches it through getVideoUrl and setVideoUrl.
     */
    var videoUrl: String? = null

    // the names VideoDownloadService gives the keys and the status
    var id: Long get() = courseId; set(value) { courseId = value }
    var title: Long get() = chapterId; set(value) { chapterId = value }
    var type: Long get() = lessonId; set(value) { lessonId = value }
    var state: Int get() = status; set(value) { status = value }
}
