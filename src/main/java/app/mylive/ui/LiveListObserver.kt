/*
 * Switches the my-live screen between an empty state and the course list when new data arrives.
 */
package app.mylive.ui

import android.view.View
import androidx.lifecycle.Observer
import com.renterio.study.data.dto.MyLiveCourseDTO
import com.renterio.study.module.MyLiveActivity
import com.pijiang.edu.R

internal class LiveListObserver<T>(private val activity: MyLiveActivity) : Observer<T> {
    override fun onChanged(t: T) {
        val list = t as List<MyLiveCourseDTO>?
        if (list.isNullOrEmpty()) {
            activity.binding.srLayout.visibility = View.GONE
            activity.binding.stateView.showEmpty("您还没有报名任何直播哦", R.drawable.ic_no_live)
        } else {
            activity.binding.srLayout.visibility = View.VISIBLE
            activity.binding.stateView.visibility = View.GONE
            activity.adapter.setList(list)
        }
    }
}
