/*
 * Click listener that toggles manage mode on the shared view model and sets the button label to
 * match the new state.
 */
package app.mine.cache

import android.view.View
import com.edu.pijiang.MineCacheActivity

/** "管理" enters manage mode on the visible tab (the label turns to "完成"); "完成" leaves it. */
class ManageClickListener(private val activity: MineCacheActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null mode counts as off, so the first tap always turns manage mode on.
        val managing = activity.viewModel.manageMode.value != true
        activity.viewModel.manageMode.value = managing
        activity.binding.manage.text = if (managing) "完成" else "管理"
    }
}
