/*
 * Handles taps on the ready screen's back, drafts, settings and more buttons, picking the action
 * by kind. Back finishes the activity, while drafts and settings start their own activities. The
 * more button builds a popup menu anchored to the binding's ivMore view and sends its item taps to
 * ReadyMenuClickListener.
 */
package unnamed

import android.content.Intent
import android.view.View
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import com.renterio.study.databinding.ActivityDramerenReadyBinding
import com.renterio.study.module.drameren.ui.DrameRenDraftActivity
import com.renterio.study.module.drameren.ui.DrameRenReadyActivity
import com.renterio.study.module.drameren.ui.DrameRenSettingActivity
import com.pijiang.edu.R
import app.drameren.callback.ReadyMenuClickListener

/**
 * One listener serves several buttons of the ready screen; kind picks the action, and target must
 * be a DrameRenReadyActivity for every kind, or the cast throws ClassCastException.
 */
class DrameRenClickListener(
    private val kind: Int,
    private val target: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // Back
            0 -> {
                val activity = target as DrameRenReadyActivity
                activity.finish()
            }

            // Drafts
            1 -> {
                val activity = target as DrameRenReadyActivity
                activity.startActivity(Intent(activity, DrameRenDraftActivity::class.java))
            }

            // Settings
            2 -> {
                val activity = target as DrameRenReadyActivity
                activity.startActivity(Intent(activity, DrameRenSettingActivity::class.java))
            }

            // More menu
            3 -> {
                val activity = target as DrameRenReadyActivity
                // The binding is cast to the ready layout's type so that the anchor view ivMore
                // can be reached.
                val binding = activity.binding as ActivityDramerenReadyBinding
                val popupMenu = PopupMenu(activity, binding.ivMore)
                val inflater = popupMenu.menuInflater
                inflater.inflate(R.menu.smart_pen_more_menu, popupMenu.menu)
                popupMenu.setOnMenuItemClickListener(ReadyMenuClickListener(activity))
                // Force menu icons to show through the popup's internal helper
                try {
                    // PopupMenu has no public switch for icons, so its private mPopup helper is
                    // read by reflection. If the field is missing or inaccessible, the error is
                    // only printed and the menu still shows, without forced icons.
                    val field = popupMenu.javaClass.getDeclaredField("mPopup")
                    field.isAccessible = true
                    val menuHelper = field.get(popupMenu) as MenuPopupHelper
                    menuHelper.setForceShowIcon(true)
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: NoSuchFieldException) {
                    e.printStackTrace()
                }
                // show() comes last so that the inflated items, the listener and the icon setting
                // are all in place first.
                popupMenu.show()
            }
        }
    }
}
