/*
 * Makes the tapped week day the only selected one by clearing every day's flag first. It then
 * reports the day's live cards and day to onDateClick and redraws the week.
 */
package app.calendar.view

import android.view.View
import com.renterio.study.module.learning.widget.OneWeekCalendarView

class WeekDayClickListener(
    private val weekAdapter: OneWeekCalendarView.WeekAdapter,
    private val day: OneWeekCalendarView.DayItem
) : View.OnClickListener {

    override fun onClick(view: View?) {
        weekAdapter.calendarView.days.forEach { it.isSelected = false }

        day.isSelected = true

        weekAdapter.calendarView.onDateClick?.invoke(day.liveCards, day.day)

        weekAdapter.notifyDataSetChanged()
    }

}
