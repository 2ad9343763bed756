/*
 * Builds a leaf row for the cache screens by copying the DownloadTask's ids, titles, status,
 * progress, URL, size and path once, at construction, so later changes to that task are not seen
 * by an existing node.
 */
package com.study.app.offline

import com.chad.library.adapter.base.entity.node.BaseNode
import e.i.a.h.DownloadTask

/** A lesson of a cached course in the cache screens' lists, made from its [DownloadTask]. */
class OfflineLessonNode(task: DownloadTask) : BaseNode() {
    val courseId = task.courseId
    val chapterId = task.chapterId
    val lessonId = task.lessonId
    val videoId = task.videoId
    val lessonIndex = task.lessonIndex
    val lessonTitle = task.lessonName
    /** 1 downloading, 2 stopped or failed, 3 finished. */
    val downloadStatus = task.status
    val downloadProgress = task.progress
    /**
     * Never null, so readers of videoUrl need no null check.
     */
    val videoUrl = task.videoUrl.orEmpty()
    val videoSize = task.fileSize
    val cachePath = task.path
    // the names the cached-lessons screen reads
    val index: Int get() = lessonIndex
    val title: String? get() = lessonTitle
    val size: Long get() = videoSize

    override val childNode: MutableList<BaseNode>? get() = null
}
