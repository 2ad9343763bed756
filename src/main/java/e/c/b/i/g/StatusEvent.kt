/*
 * A status text plus a course id: flag returns status unchanged, and courseId stays 0 when the
 * sender passes none.
 */
package e.c.b.i.g

/**
 * Posted on the app's EventBus when a deletion from the offline cache is done ("success"), with the course it
 * concerns when the sender knows it. The caching screen reads the text as [flag].
 */
class StatusEvent(val status: String, val courseId: Long = 0) {
    val flag: String get() = status
}
