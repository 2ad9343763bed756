/*
 * Replaces the activity adapter's items with each new list and redraws the whole list with
 * notifyDataSetChanged.
 */
package app.main.study.module.feature.learn

import androidx.lifecycle.Observer
import app.base.ListItem
import com.renterio.study.module.learning.ui.LearningDetailActivity

/** Shows the learning detail's rows (term card, units, ...) in its list. */
class ItemsObserver(private val activity: LearningDetailActivity) : Observer<List<ListItem>> {
    override fun onChanged(value: List<ListItem>) {
        activity.adapter.setItems(value)
        activity.adapter.notifyDataSetChanged()
    }
}
