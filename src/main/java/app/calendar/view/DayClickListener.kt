/*
 * Handles a tap on a month cell. It reports the day's events and date to the view's onDateClick,
 * makes this adapter the selection holder (which refreshes the previous holder), stores the date
 * in the shared selection fields, then redraws.
 */
package app.calendar.view

import android.view.View

class DayClickListener(
    private val adapter: CalendarAdapter,
    private val day: MonthCalendarView.CalendarDay
) : View.OnClickListener {

    override fun onClick(view: View?) {
        adapter.calendarView.onDateClick?.invoke(day.events, day.day, day.month, day.year)

        MonthCalendarView.setCurrentAdapter(adapter)
        MonthCalendarView.selectedYear = adapter.calendarView.year
        MonthCalendarView.selectedMonth = adapter.calendarView.month
        MonthCalendarView.selectedDay = day.day
        adapter.notifyDataSetChanged()
    }

}
