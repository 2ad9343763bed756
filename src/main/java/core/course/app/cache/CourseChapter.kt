/*
 * A tree node for one chapter whose childNode is the very list passed in, so adding or removing
 * lessons in that list changes what the node shows as its children.
 */
package core.course.app.cache

import com.chad.library.adapter.base.entity.node.BaseNode

/** A chapter (a lesson of the term outline) on the course study page, with its video lessons as children. */
class CourseChapter(
    @JvmField val chapterId: Long,
    @JvmField val chapterIndex: Int,
    @JvmField val chapterName: String?,
    @JvmField val childNodes: MutableList<BaseNode>
) : BaseNode() {
    override val childNode: MutableList<BaseNode> get() = childNodes
}
