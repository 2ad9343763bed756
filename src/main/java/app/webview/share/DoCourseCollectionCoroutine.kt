/*
 * Asks the server whether a course is already collected, stores the answer in the activity's
 * collectStatus, shows the matching icon, then makes the icon visible and attaches a click
 * handler. The handler reads collectStatus only when it is clicked: 1 launches collectCourse and
 * any other value launches RemoveCollectCourseCoroutine. This works only because collectCourse
 * sets the status back to 0 after a successful add.
 */
package app.webview.share

import android.view.View
import android.widget.ImageView
import app.error.ServerApi
import app.util.awaitFlowable
import com.renterio.study.R
import com.renterio.study.webview.H5Activity
import com.pijiang.edu.R.drawable
import kotlinx.coroutines.launch

/**
 * Do Course Collection
 */
suspend fun doCourseCollection(
    activity: H5Activity,
    courseId:Long
) {
    try {
        activity.collectStatus = ServerApi
            .instance5
            .isCourseCollected(courseId)
            .awaitFlowable()
        // Only 0 shows the collected icon; 1 or any other value shows the uncollected one.
        if (activity.collectStatus == 0) {
            activity.findViewById<ImageView>(
                R.id.iv_collection
            ).setImageResource(
                drawable.ic_collection
            )
        } else activity.findViewById<ImageView>(
            R.id.iv_collection
        ).setImageResource(
            drawable.ic_uncollection
        )
        // If the status call throws, the code jumps to the catch block before this point, so the
        // icon is neither made visible nor given a click handler.
        activity.findViewById<ImageView>(
            R.id.iv_collection
        ).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                if (activity.collectStatus == 1) activity.launch {
                    collectCourse(activity, courseId)
                } else activity.launch {
                    RemoveCollectCourseCoroutine(activity, courseId).run()
                }
            }
        }

    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
