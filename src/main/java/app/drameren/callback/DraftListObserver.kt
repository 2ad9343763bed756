/*
 * Shows the draft list from LiveData. The value is cast to a list of ListItem and replaces the
 * adapter's items with a full redraw, then the state view is hidden and pull-to-refresh ends.
 */
package app.drameren.callback

import android.view.View
import androidx.lifecycle.Observer
import app.base.ListItem
import com.renterio.study.module.drameren.ui.DrameRenDraftActivity

class DraftListObserver<T>(private val activity: DrameRenDraftActivity) : Observer<T> {

    override fun onChanged(value: T) {
        val drafts = value as MutableList<ListItem>
        activity.adapter.items = drafts
        activity.adapter.notifyDataSetChanged()
        activity.binding.stateView.visibility = View.GONE
        activity.binding.smartRefresh.finishRefresh()
    }
}
