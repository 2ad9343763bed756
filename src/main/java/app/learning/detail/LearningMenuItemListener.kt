/*
 * Returns false for every item, which reports the tap as not handled, so the popup menu's default
 * handling applies.
 */
package app.learning.detail

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import com.renterio.study.module.learning.ui.LearningDetailActivity

/**
 * The old learning detail's top-right menu (menu/learning_detail_menu). The menu holds no items in
 * this app, so a tap is left to the menu itself.
 */
class LearningMenuItemListener(private val activity: LearningDetailActivity) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean = false
}
