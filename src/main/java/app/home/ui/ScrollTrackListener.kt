/*
 * On every scroll callback, collects the current user id (0 when no user is stored) and a
 * formatted current-time string into a local map keyed userId and clickTime.
 */
package app.home.ui

import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.AppStore
import app.res.AppUtils

class ScrollTrackListener: RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val userId = AppStore.userInfo?.userId ?: 0L
        val track = hashMapOf<String, Any?>("userId" to userId)
        track["clickTime"] = AppUtils.getDateNowString(System.currentTimeMillis())
    }
}
