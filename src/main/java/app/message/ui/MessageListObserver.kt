/*
 * Puts each new list into the fragment's adapter, redraws it in full, ends any refresh and hides
 * the state view. Both list types are handled the same way, and any other listType throws.
 */
package app.message.ui

import android.view.View
import app.base.ListItem
import androidx.lifecycle.Observer

class MessageListObserver(
  private val listType: Int, private val fragment: MessageListFragment
) : Observer<List<ListItem>> {

  override fun onChanged(it: List<ListItem>) {
    when (listType) {
      1 -> {
        // Copied into a new mutable list for the adapter.
        fragment.adapter.items = it.toMutableList()
        fragment.adapter.notifyDataSetChanged()
        fragment.binding.smartRefresh.finishRefresh()
        fragment.binding.stateView.setVisibility(View.GONE)
      }
      0 -> {
        fragment.adapter.items = it.toMutableList()
        fragment.adapter.notifyDataSetChanged()
        fragment.binding.smartRefresh.finishRefresh()
        fragment.binding.stateView.setVisibility(View.GONE)
      }
      else -> throw NullPointerException()
    }
  }
}
