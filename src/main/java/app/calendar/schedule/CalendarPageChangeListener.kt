/*
 * Writes the year and month of the newly selected ViewPager page into the activity's header text;
 * scroll callbacks do nothing.
 */
package app.calendar.schedule

import androidx.viewpager.widget.ViewPager
import app.res.AppUtils
import com.renterio.study.module.learning.schedule.CalendarScheduleActivity

class CalendarPageChangeListener(private val activity: CalendarScheduleActivity) :
    ViewPager.OnPageChangeListener {
    override fun onPageSelected(position: Int) {
        AppUtils.log("CalendarScheduleActivity", "onPageSelected:$position")
        // Pages count months from page 0: position 13 gives year 13/12+1 = 2 and month index 1,
        // shown as 2年2月.
        val year = position / 12 + 1
        val month = position % 12
        activity.binding.tvYearMonth.text = "${year}年${month + 1}月"
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // do nothing
    }

    override fun onPageScrollStateChanged(state: Int) {
        // do nothing
    }
}
