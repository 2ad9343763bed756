/*
 * Shows one month as a seven-column grid of day cells, with weeks starting on Monday. bindMonth
 * fills it: it stores the year and zero-based month, pads the first week with blank cells, groups
 * events by their start day, builds one CalendarDay per date, then tells the adapter to redraw.
 * The adapter reads days directly. The selected date and the adapter showing it are kept in
 * companion fields shared by every instance.
 */
package app.calendar.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.TimeFormatter
import app.util.TimeFormatter.toTimeVO
import com.renterio.study.data.dto.LiveCardDTO
import java.lang.ref.WeakReference
import java.util.Calendar

class MonthCalendarView(context: Context) : FrameLayout(context, null, 0) {
    val days: MutableList<CalendarDay> = mutableListOf()
    private val today: TimeFormatter.TimeVO = System.currentTimeMillis().toTimeVO()
    var year: Int = 0
        private set
    var month: Int = 0
        private set
    private var events: List<LiveCardDTO>? = null
    /**
     * Receives the tapped day's events, day, month and year, in that order.
     */
    var onDateClick: ((List<LiveCardDTO>?, Int, Int, Int) -> Unit)? = null

    private val recyclerView: RecyclerView = RecyclerView(context)
    private val adapter = CalendarAdapter(this)

    init {
        addView(recyclerView)
        // Seven spans, one per weekday column.
        val manager = GridLayoutManager(context, 7)
        recyclerView.layoutManager = manager
        manager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.adapter = adapter
        recyclerView.clipChildren = false
        recyclerView.clipToPadding = false
    }

    class CalendarDay(
        val inMonth: Boolean,
        val isToday: Boolean,
        val day: Int,
        val month: Int,
        val year: Int,
        val events: List<LiveCardDTO>? = null
    )

    class DayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Uses the year and zero-based month set by bindMonth. Rolling day 1 back by one wraps inside
     * the month without changing the month, so February 2024 gives 29.
     */
    private fun getMonthLastDay(): Int {
        val calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, 1)
            roll(Calendar.DAY_OF_MONTH, -1)
        }
        return calendar.get(Calendar.DAY_OF_MONTH)
    }

    fun bindMonth(year: Int, month: Int, events: List<LiveCardDTO>?) {
        this.year = year
        this.month = month
        this.events = events

        days.clear()

        val calendar = Calendar.getInstance().apply { set(year, month, 1) }
        // Calendar.DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7.
        val firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)

        // Blank cells before the first day, with weeks starting on Monday
        if (firstDayOfWeek == Calendar.SUNDAY) {
            // Sunday is the last column, so it needs six blanks before it.
            for (j in 1..6) {
                days.add(CalendarDay(false, false, 0, month, year))
            }
        } else {
            // Monday (2) gives the empty range 1..0 and no blanks; Wednesday (4) gives two blanks.
            for (j in 1..(firstDayOfWeek - 2)) {
                days.add(CalendarDay(false, false, 0, month, year))
            }
        }

        val lastDay = getMonthLastDay()
        val dayEventsMap = mutableMapOf<String, MutableList<LiveCardDTO>>()

        // Events without a start time are keyed by time 0.
        events?.forEach { event ->
            val calendar1 = (event.liveContent?.liveStartTime ?: 0L).toTimeVO()
            // The event's own year, month and day; TimeVO's month is one-based, hence the minus one.
            val key = "${calendar1.year}-${calendar1.month - 1}-${calendar1.day}"
            dayEventsMap.getOrPut(key) { mutableListOf() }.add(event)
        }

        for (i in 1..lastDay) {
            // Uses the same format as the event keys, with the zero-based month, so it matches
            // only events starting on this date.
            val key = "${year}-${month}-${i}"
            val dayEvents = dayEventsMap[key]
            days.add(
                CalendarDay(
                    true,
                    year == today.year && month == today.month - 1 && i == today.day,
                    i,
                    month,
                    year,
                    dayEvents
                )
            )
        }
        adapter.notifyDataSetChanged()
    }

    companion object {
        // Selected date, shared by all month views
        var selectedYear: Int = 0
        var selectedMonth: Int = 0
        /**
         * Defaults of 0 never match an in-month cell, whose days start at 1.
         */
        var selectedDay: Int = 0

        // Adapter that shows the selection; refreshed when another adapter takes it over
        private var currentAdapter: WeakReference<RecyclerView.Adapter<DayViewHolder>>? = null

        /**
         * Acts only on a change: the old holder is told to redraw, then replaced. The weak
         * reference keeps this shared field from holding the adapter alive.
         */
        fun setCurrentAdapter(adapter: RecyclerView.Adapter<DayViewHolder>?) {
            val current = currentAdapter?.get()
            if (current != adapter) {
                current?.notifyDataSetChanged()
                currentAdapter = WeakReference(adapter)
            }
        }
    }
}
