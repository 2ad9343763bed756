/*
 * A mutable holder for one playable lesson, filled field by field after construction. Every id and
 * count starts at 0, every text field at null and the key-frame list empty. As a node it is always
 * a leaf, because childNode is null.
 */
package core.course.app.cache

import com.chad.library.adapter.base.entity.node.BaseNode
import com.tencent.liteav.demo.play.bean.TCPlayKeyFrameDescInfo

/**
 * A video lesson (a video unit of the term outline) on the course study page: what it plays, what caching it takes
 * in each definition, and its key frames.
 */
class CourseLesson : BaseNode() {
    @JvmField var lessonId = 0L
    @JvmField var courseId = 0L
    @JvmField var termId = 0L
    @JvmField var chapterId = 0L
    @JvmField var chapterIndex = 0
    @JvmField var videoId = 0L
    @JvmField var lessonName: String? = null
    @JvmField var chapterName: String? = null
    @JvmField var courseName: String? = null
    @JvmField var lessonIndex = 0
    @JvmField var coverUrl: String? = null
    @JvmField var teacherName: String? = null
    @JvmField var lessonType = 0
    /** Seconds. */
    @JvmField var duration = 0L
    /**
     * Each definition's source goes with its size: url720 with size720, and url1080 with size1080.
     */
    @JvmField var url720: String? = null
    @JvmField var url1080: String? = null
    /** Bytes. */
    @JvmField var size720 = 0L
    @JvmField var size1080 = 0L
    @JvmField var points: List<TCPlayKeyFrameDescInfo> = emptyList()

    override val childNode: MutableList<BaseNode>? get() = null
}
