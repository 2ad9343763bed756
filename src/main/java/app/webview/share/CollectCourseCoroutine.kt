/*
 * Adds a course to the user's collection on the server. On a true result it sets the activity's
 * collectStatus to 0 and shows the collected icon; on a false result it only shows a failure
 * toast.
 */
package app.webview.share

import android.widget.ImageView
import app.res.AppUtils
import app.error.ServerApi
import app.util.awaitFlowable
import com.renterio.study.R
import com.renterio.study.webview.H5Activity
import com.pijiang.edu.R.drawable

/**
 * 收藏课程
 */
suspend fun collectCourse(
    activity: H5Activity,
    courseId: Long
) {
    try {
        if (
            ServerApi.instance5.addCourseCollect(courseId).awaitFlowable()
        ) {
            activity.collectStatus = 0
            activity.findViewById<ImageView>(R.id.iv_collection)
                .setImageResource(drawable.ic_collection)
            AppUtils.showToast(-1, "收藏成功")
        } else AppUtils.showToast(-1, "收藏失败")
    } catch (e: Throwable) {
        // Any thrown error is only printed, so collectStatus and the icon stay as they were.
        e.printStackTrace()
    }
}
