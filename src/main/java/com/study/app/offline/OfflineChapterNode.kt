/*
 * Turns a flat list of download tasks into chapter nodes holding lesson nodes, the tree the
 * expandable cache lists display. Each chapter node starts expanded, and its index and title come
 * from the chapter's first task.
 */
package com.study.app.offline

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import e.i.a.h.DownloadTask

/** A chapter of a cached course in the cache screens' lists, with its lessons as children; shown expanded. */
class OfflineChapterNode(
    val chapterId: Long,
    val chapterIndex: Int,
    val chapterTitle: String?,
    override val childNode: MutableList<BaseNode>
) : BaseExpandNode() {
    // the names the cached-lessons screen reads
    val index: Int get() = chapterIndex
    val title: String? get() = chapterTitle

    init {
        isExpanded = true
    }
}

/** The lessons grouped into their chapters, chapters and lessons in course order. */
fun chapterNodes(tasks: List<DownloadTask>): MutableList<BaseNode> =
    tasks.groupBy { it.chapterId }.values.sortedBy { it.first().chapterIndex }.map { lessons ->
        val first = lessons.first()
        // groupBy never makes an empty group, so first() always has a task. Chapters sort by that
        // task's chapterIndex, so index 1 comes before index 2 whatever their ids, and lessons
        // sort by lessonIndex. The BaseNode type argument makes the child list a
        // MutableList<BaseNode>, as childNode needs. No tasks give an empty list.
        OfflineChapterNode(first.chapterId, first.chapterIndex, first.chapterName,
            lessons.sortedBy { it.lessonIndex }.map<DownloadTask, BaseNode> { OfflineLessonNode(it) }.toMutableList())
    }.toMutableList()
