/*
 * Holds the two tab-type constants, 0 and 1, as compile-time ints.
 */
package com.renterio.study.module.learning.mycourse

/** The my-courses pages: live courses (the term tabs) and video courses (the recent tabs), MyCourseContainFragment's tabType. */
object CourseTabType {
    const val LIVE = 0
    const val LIVE_VIEW_BACK = 1
}
