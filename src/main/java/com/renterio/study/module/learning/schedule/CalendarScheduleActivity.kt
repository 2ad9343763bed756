/*
 * Shows one month at a time in a ViewPager and the lessons of the selected day in a list below.
 * onCreate seeds month, year and selected day from today, both here and in MonthCalendarView's
 * shared selected fields, then loads the month. Each load result replaces calendarHelper.events,
 * repaints the live pages and re-lists the selected day; the pager adapter and showDay both read
 * that one events list.
 */
package com.renterio.study.module.learning.schedule

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import app.base.BaseActivity
import app.base.ItemListAdapter
import app.base.ListItem
import app.calendar.live.LiveRecentHolder
import app.calendar.schedule.CalendarPageChangeListener
import app.calendar.schedule.CalendarViewModel
import app.calendar.schedule.LiveCardClickHandler
import app.calendar.schedule.LiveRecentCallback
import app.calendar.schedule.LoadMineLiveRecentCoroutine
import app.calendar.view.LessonActionHandler
import app.calendar.view.MonthCalendarView
import com.pijiang.edu.R
import com.renterio.study.data.dto.LiveCardDTO
import com.renterio.study.databinding.ActivityCalendarScheduleBinding
import unnamed.CalendarPagerClickListener
import java.util.Calendar

/**
 * The month calendar of the user's live lessons. [calendarHelper] makes a page per month (page
 * (year - 1) * 12 + month); the arrows (CalendarPagerClickListener) turn a month back or on and
 * [updateCalendarMonth] loads that month's lessons; a day with lessons is marked, tapping a day lists
 * its lessons below, and a lesson opens its learning detail (LiveCardClickHandler).
 */
class CalendarScheduleActivity : BaseActivity<CalendarViewModel, ActivityCalendarScheduleBinding>() {

    /** The month shown, zero-based as in Calendar.MONTH, and its year. */
    @JvmField var month = 0
    @JvmField var year = 0
    @JvmField var daysInMonth = 0

    @JvmField val calendarHelper = CalendarPagerAdapter(this)

    /**
     * Items of type LIVE_CARD are drawn by LiveRecentHolder; showDay builds every row with that
     * type.
     */
    val adapter = ItemListAdapter().apply { holders[LIVE_CARD] = ::LiveRecentHolder }

    override fun getTitleText() = "课程表"

    override fun getLayoutId2() = R.layout.activity_calendar_schedule

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val today = Calendar.getInstance()
        calendarHelper.month = today.get(Calendar.MONTH)
        calendarHelper.year = today.get(Calendar.YEAR)
        month = calendarHelper.month
        year = calendarHelper.year
        daysInMonth = today.getActualMaximum(Calendar.DAY_OF_MONTH)
        // These shared fields hold the selected date; the load observer reads them back to re-list
        // that day after every load.
        MonthCalendarView.selectedYear = year
        MonthCalendarView.selectedMonth = month
        MonthCalendarView.selectedDay = today.get(Calendar.DAY_OF_MONTH)

        binding.viewpager.adapter = calendarHelper
        binding.viewpager.addOnPageChangeListener(CalendarPageChangeListener(this))
        // Opens on the current month: March 2024 is page (2024 - 1) * 12 + 2 = 24278, which the
        // adapter turns back into year 24278 / 12 + 1 = 2024 and month 24278 % 12 = 2.
        binding.viewpager.currentItem = (year - 1) * 12 + month
        binding.tvYearMonth.text = "${year}年${month + 1}月"
        // Both arrows use one listener class, told apart by its first argument: 1 for the back
        // arrow, 0 for the forward one.
        binding.ivMonthPre.setOnClickListener(CalendarPagerClickListener(1, this))
        binding.ivMonthNext.setOnClickListener(CalendarPagerClickListener(0, this))

        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter
        adapter.onItemClick = LiveCardClickHandler(this)
        val actions = LessonActionHandler(this, supportFragmentManager)
        // Buttons inside a lesson card are routed by view id; clicks on any other child do
        // nothing.
        adapter.onItemChildClick = { view, _, item ->
            when (view.id) {
                com.renterio.study.R.id.go_to_school -> actions.openLive(item.data!!)
                com.renterio.study.R.id.play_back_stat -> actions.playLesson(item.data)
                com.renterio.study.R.id.class_report -> actions.reportCourseView(item.data!!)
                com.renterio.study.R.id.hand_homework -> actions.openHomework(item.data)
            }
        }

        viewModel.liveRecent.observe(this) {
            // Starting and ended lessons form one list, a null part counted as empty, sorted by
            // start time with a missing time taken as 0 so it comes first.
            calendarHelper.events = (it.startingUnits.orEmpty() + it.endedUnits.orEmpty())
                .sortedBy { card -> card.liveContent?.liveStartTime ?: 0L }
            calendarHelper.notifyPages()
            showDay(MonthCalendarView.selectedYear, MonthCalendarView.selectedMonth, MonthCalendarView.selectedDay)
        }
        updateCalendarMonth(month, year)
    }

    /** Loads the lessons of the month (zero-based) from its first day to its last. */
    fun updateCalendarMonth(month: Int, year: Int) {
        binding.tvYearMonth.text = "${year}年${month + 1}月"
        // clear() drops the current time fields, so start is midnight of the 1st in the default
        // time zone; adding a month to December rolls the end into January of the next year.
        val start = Calendar.getInstance().apply { clear(); set(year, month, 1) }
        val end = (start.clone() as Calendar).apply { add(Calendar.MONTH, 1) }
        viewModel.launch({
            // The end bound is one millisecond before the next month starts, so May covers May 1
            // 00:00:00.000 to May 31 23:59:59.999.
            LoadMineLiveRecentCoroutine(viewModel, start.timeInMillis, end.timeInMillis - 1).load()
        }, LiveRecentCallback(viewModel, null))
    }

    /** Lists the lessons of one day under the calendar, or the empty state. */
    fun showDay(year: Int, month: Int, day: Int) {
        val cards = calendarHelper.events.filter {
            // Each lesson's start time is read in the default time zone and must match year,
            // zero-based month and day exactly.
            val c = Calendar.getInstance().apply { timeInMillis = it.liveContent?.liveStartTime ?: 0L }
            c.get(Calendar.YEAR) == year && c.get(Calendar.MONTH) == month && c.get(Calendar.DAY_OF_MONTH) == day
        }
        adapter.setItems(cards.map { ListItem(LIVE_CARD, it) })
        adapter.notifyDataSetChanged()
        // With no lesson the state view shows the empty message; otherwise it is hidden so the
        // list shows.
        if (cards.isEmpty()) binding.stateView.showState("当天没有直播课", R.drawable.ic_no_course)
        else binding.stateView.visibility = View.GONE
    }

    /** A page per month from January of year 1; the shown month and year, and the loaded lessons. */
    class CalendarPagerAdapter(private val activity: CalendarScheduleActivity) : PagerAdapter() {
        @JvmField var month = 0
        @JvmField var year = 0
        var events: List<LiveCardDTO> = listOf()
        /**
         * Holds only the pages the pager has instantiated, keyed by position, so notifyPages
         * repaints just those and destroyItem drops them.
         */
        private val pages = mutableMapOf<Int, MonthCalendarView>()

        /**
         * PAGE_COUNT is 9999 * 12 = 119988, so the last page, 119987, is year 119987 / 12 + 1 =
         * 9999, month 11.
         */
        override fun getCount() = PAGE_COUNT

        override fun isViewFromObject(view: View, obj: Any) = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = MonthCalendarView(container.context)
            // The page reports (day, month, year) and showDay takes (year, month, day), so the
            // order is turned here.
            page.onDateClick = { _, day, month, year -> activity.showDay(year, month, day) }
            // New pages are painted with the events loaded so far, so pages created after a load
            // are marked too.
            page.bindMonth(position / 12 + 1, position % 12, events)
            pages[position] = page
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            pages.remove(position)
            container.removeView(obj as View)
        }

        /** Marks the loaded lessons on the pages that are shown. */
        fun notifyPages() = pages.forEach { (position, page) -> page.bindMonth(position / 12 + 1, position % 12, events) }

        companion object {
            /** Years 1 to 9999. */
            const val PAGE_COUNT = 119988
        }
    }

    companion object {
        private const val LIVE_CARD = 118

        @JvmStatic
        fun getBinding(activity: CalendarScheduleActivity) = activity.binding
    }
}
