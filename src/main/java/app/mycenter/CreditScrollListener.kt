/*
 * Recolors CreditActivity's custom title bar as the page scrolls. Past a 60dp threshold, the bar
 * gets a white background, the back icon's tint is cleared and the title texts turn dark. At or
 * above the threshold, the bar shows the red background with white icon and text. Both styles are
 * applied again on every scroll event. Any child view that getChildView returns as null is
 * skipped.
 */
package app.mycenter

import android.graphics.Color
import app.util2.ScreenUtils
import com.renterio.study.R
import com.renterio.study.module.mycenter.CreditActivity

internal class CreditScrollListener(
    private val activity: CreditActivity
) : androidx.core.widget.NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(
        view: androidx.core.widget.NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // The threshold is converted from 60dp to pixels, so it scales with screen density; a
        // scrollY equal to it still counts as the red style.
        if (scrollY > ScreenUtils.dpToPx(60.0f)) {
            (activity.binding.customTitle.getChildView(R.id.title_lay) as androidx.constraintlayout.widget.ConstraintLayout?)
                ?.setBackgroundColor(
                    activity.resources.getColor(com.pijiang.edu.R.color.white)
                )
            (activity.binding.customTitle.getChildView(R.id.custom_title_iv_back) as android.widget.ImageView?)
                ?.setImageTintList(null)
            (activity.binding.customTitle.getChildView(R.id.custom_title_tv_title) as android.widget.TextView?)
                ?.setTextColor(android.graphics.Color.parseColor("#1F1F1F"))
            (activity.binding.customTitle.getChildView(R.id.custom_title_tv_title_right) as android.widget.TextView?)
                ?.setTextColor(android.graphics.Color.parseColor("#5C5B5B"))
        } else {
            (activity.binding.customTitle.getChildView(R.id.title_lay) as androidx.constraintlayout.widget.ConstraintLayout?)
                ?.setBackgroundColor(
                    activity.resources.getColor(com.pijiang.edu.R.color.normal_red)
                )
            (activity.binding.customTitle.getChildView(R.id.custom_title_iv_back) as android.widget.ImageView?)
                ?.setImageTintList(android.content.res.ColorStateList.valueOf(Color.WHITE))
            (activity.binding.customTitle.getChildView(R.id.custom_title_tv_title) as android.widget.TextView?)
                ?.setTextColor(Color.WHITE)
            (activity.binding.customTitle.getChildView(R.id.custom_title_tv_title_right) as android.widget.TextView?)
                ?.setTextColor(Color.WHITE)
        }
    }
}
