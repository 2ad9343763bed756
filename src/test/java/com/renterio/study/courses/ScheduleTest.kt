/*
 * Checks the schedule activity and MonthCalendarView: the month title, today's lessons and their
 * row layout, moving to a day a week on, which days of a month get events, and a reused day cell.
 * card builds a LiveCardDTO from JSON whose only time is a start at 19:00 of the given date.
 */
package com.renterio.study.courses

import android.view.View
import android.widget.TextView
import app.calendar.view.CalendarAdapter
import app.calendar.view.MonthCalendarView
import com.google.gson.Gson
import com.renterio.study.R
import com.renterio.study.data.dto.LiveCardDTO
import com.renterio.study.module.learning.schedule.CalendarScheduleActivity
import com.renterio.study.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ScheduleTest {

    private fun card(year: Int, month: Int, day: Int): LiveCardDTO {
        // clear() first zeroes seconds and milliseconds. The month is 0-based as in Calendar, so
        // card(2024, 1, 11) is 11 February 2024.
        val at = Calendar.getInstance().apply { clear(); set(year, month, day, 19, 0) }.timeInMillis
        // The JSON holds only termName, unitClear and liveStartTime, and Gson leaves the other
        // fields unset.
        return Gson().fromJson("""{"termName":"t","unitClear":0,"liveContent":{"liveStartTime":$at}}""", LiveCardDTO::class.java)
    }

    @Test
    fun theMonthShowsTheLessonsOfTheDayTapped() {
        start()
        val activity = screen(CalendarScheduleActivity::class.java).get()
        val today = Calendar.getInstance()
        // Calendar.MONTH is 0-based, hence the +1. For example, index 11 is shown as 12月.
        assertEquals("${today.get(Calendar.YEAR)}年${today.get(Calendar.MONTH) + 1}月", activity.binding.tvYearMonth.text.toString())
        // today's two live lessons, earliest first
        waitFor(what = "today's lessons") { activity.adapter.items.size == 2 }
        assertEquals(listOf(10411L, 10221L), activity.adapter.items.map { (it.data as LiveCardDTO).lessonUnit.id })
        // 10221, not yet attended: 上课 grey, under the lesson's name and course, beside its time
        val lesson = row(activity.binding.rvList, 1)
        val inClass = lesson.findViewById<TextView>(R.id.tv_class)
        assertTrue(inClass.isShown && !inClass.isEnabled && inClass.text == "上课")
        assertTrue((inClass.parent as View).top >= lesson.findViewById<View>(R.id.tv_category).bottom)
        assertTrue(lesson.findViewById<View>(R.id.content_lay).left >= lesson.findViewById<View>(R.id.tv_live_time).right)

        // today is cloned so that the add leaves it unchanged.
        val inAWeek = (today.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 7) }
        // If a week on falls in the next month, that month is shown first. For example, 28 January
        // plus 7 days is 4 February.
        if (inAWeek.get(Calendar.MONTH) != today.get(Calendar.MONTH)) {
            activity.binding.ivMonthNext.performClick()
            // activity.month is compared with Calendar's 0-based month.
            assertEquals(inAWeek.get(Calendar.MONTH), activity.month)
        }
        // The month's events must include 10231 before showDay can list it.
        waitFor(what = "the month's lessons") { activity.calendarHelper.events.any { it.lessonUnit.id == 10231L } }
        // showDay takes the 0-based month, as Calendar gives it.
        activity.showDay(inAWeek.get(Calendar.YEAR), inAWeek.get(Calendar.MONTH), inAWeek.get(Calendar.DAY_OF_MONTH))
        assertEquals(listOf(10231L), activity.adapter.items.map { (it.data as LiveCardDTO).lessonUnit.id })
    }

    @Test
    fun eachDayKeepsOnlyItsOwnLessons() {
        // February 11th and December 1st, whose year-month-day digits run together alike
        val events = listOf(card(2024, 1, 11), card(2024, 11, 1))
        val view = MonthCalendarView(RuntimeEnvironment.getApplication())
        // Month 11 is December, so only day 1 holds an event.
        view.bindMonth(2024, 11, events)
        assertEquals(listOf(1), view.days.filter { !it.events.isNullOrEmpty() }.map { it.day })
        // Month 1 is February, so only day 11 holds an event.
        view.bindMonth(2024, 1, events)
        assertEquals(listOf(11), view.days.filter { !it.events.isNullOrEmpty() }.map { it.day })
        // an event of another year is not shown in this year's month
        view.bindMonth(2025, 1, events)
        assertEquals(emptyList<Int>(), view.days.filter { !it.events.isNullOrEmpty() }.map { it.day })
    }

    @Test
    fun aCellThatHeldABlankDayShowsTheNumberOfTheDayItIsGivenNext() {
        val view = MonthCalendarView(RuntimeEnvironment.getApplication())
        // The events list may be null; the month's days are built without events.
        view.bindMonth(2024, 11, null)
        val adapter = CalendarAdapter(view)
        val cell = adapter.onCreateViewHolder(view, 0)
        // The same cell is bound twice: first to position 0, then to the month's first in-month
        // day.
        adapter.onBindViewHolder(cell, 0)
        // indexOfFirst finds the grid position of day 1 of December.
        adapter.onBindViewHolder(cell, view.days.indexOfFirst { it.inMonth })
        val date = cell.itemView.findViewById<TextView>(R.id.tv_date)
        assertEquals(View.VISIBLE, date.visibility)
        assertEquals("1", date.text.toString())
    }
}
