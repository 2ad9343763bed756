/*
 * Handles the ready screen's popup menu: refresh only shows a toast, help opens a web guide page,
 * and photo passes the view model's paper info to HandHomeWorkActivity.launchOrConfirmRedo.
 */
package app.drameren.callback

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import app.res.AppUtils
import com.renterio.study.module.learning.ui.HandHomeWorkActivity
import com.renterio.study.module.drameren.ui.DrameRenReadyActivity
import com.renterio.study.webview.H5Activity
import com.pijiang.edu.R

/**
 * 菜单点击处理
 */
class ReadyMenuClickListener(private val activity : DrameRenReadyActivity) : PopupMenu.OnMenuItemClickListener
{
    override fun onMenuItemClick(item: MenuItem?): Boolean
    {
        // A null item gives a null id, which matches no branch.
        when(item?.itemId)
        {
            R.id.menu_refresh ->
            {
                AppUtils.showToast(-1, "刷新页面...")
            }
            R.id.menu_help ->
            {
                activity?.let {
                    H5Activity.start(it, "${app.webview.share.H5Navigator.h5Base}/cms/h5/intel/guide", null)
                }
            }
            R.id.menu_photo ->
            {
                // Nothing happens when the view model has no paper images yet.
                val paperImages = activity.viewModel.paperImages
                paperImages?.let {
                    HandHomeWorkActivity.launchOrConfirmRedo(activity
                            , activity.supportFragmentManager
                            , null
                            , it.fetchPaperInfo())
                }
            }
        }

        // Every click, even an unmatched one, is reported as handled.
        return true
    }
}
