/*
 * Asks the server to remove a course from the collection. On success it sets the activity's
 * collectStatus to 1, shows the uncollected icon and toasts; on a false reply it only toasts a
 * failure.
 */
package app.webview.share

import android.widget.ImageView
import app.error.ServerApi
import app.res.AppUtils
import app.util.awaitFlowable
import com.renterio.study.R
import com.renterio.study.webview.H5Activity

class RemoveCollectCourseCoroutine(
    private val activity: H5Activity,
    private val courseId: Long
) {

    suspend fun run() {
        // Any exception, including a missing iv_collection view, is just printed, with no toast.
        runCatching {
            val success =
                ServerApi.getInstance().removeCourseCollect(courseId)
                    .awaitFlowable()
            if (success) {
                activity.collectStatus = 1
                activity.findViewById<ImageView>(R.id.iv_collection)!!
                    .setImageResource(com.pijiang.edu.R.drawable.ic_uncollection)
                AppUtils.showToast(
                    -1,
                    "已取消收藏"
                )
            } else AppUtils.showToast(
                -1,
                "取消收藏失败"
            )
        }.onFailure { it.printStackTrace() }
    }
}
