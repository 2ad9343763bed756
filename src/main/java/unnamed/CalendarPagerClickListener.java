/*
 * Steps a month calendar pager back or forward when one of its arrow controls is clicked. The
 * branch value picks the direction: 1 moves back and 0 moves forward. Each direction changes the
 * pager page only when it stays in range. It then moves the activity's calendarHelper month with
 * year wraparound and passes the new month and year to updateCalendarMonth. Finally it copies
 * month and year into the activity's own fields and recomputes daysInMonth from them, so these
 * fields always follow the helper.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.renterio.study.module.learning.schedule.CalendarScheduleActivity;

import java.util.Calendar;
import java.util.Objects;

public final class CalendarPagerClickListener implements View.OnClickListener {
    /**
     * Picks the click behaviour: 1 steps back a month and 0 steps forward.
     */
    public final int branch;
    /**
     * Held as Object and cast to CalendarScheduleActivity on every use, so it must be that type or
     * each click throws ClassCastException.
     */
    public final Object activity;

    public CalendarPagerClickListener(int branch, Object activity) {
        this.branch = branch;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.branch;
        if (i != 0) {
            if (i == 1) {
                ViewPager viewPager = CalendarScheduleActivity.getBinding((CalendarScheduleActivity) this.activity).viewpager;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewPager, "binding.viewpager");
                // Only steps back when not on page 0, so the month is never decreased without a
                // matching page change.
                if (viewPager.getCurrentItem() > 0) {
                    ViewPager viewPager2 = CalendarScheduleActivity.getBinding((CalendarScheduleActivity) this.activity).viewpager;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewPager2, "binding.viewpager");
                    viewPager2.setCurrentItem(viewPager2.getCurrentItem() - 1);
                    CalendarScheduleActivity calendarActivity = (CalendarScheduleActivity) this.activity;
                    CalendarScheduleActivity.CalendarPagerAdapter helper = calendarActivity.calendarHelper;
                    // Months are 0-based like Calendar.MONTH: from 0 in year Y the value becomes
                    // -1, which wraps to 11 in year Y-1.
                    int previousMonth = helper.month - 1;
                    helper.month = previousMonth;
                    if (previousMonth < 0) {
                        helper.month = 11;
                        helper.year--;
                    }
                    // The helper is updated first, because the activity's month and year fields
                    // below are copied from it.
                    calendarActivity.updateCalendarMonth(helper.month, helper.year);
                    ((CalendarScheduleActivity) this.activity).month = ((CalendarScheduleActivity) this.activity).calendarHelper.month;
                    ((CalendarScheduleActivity) this.activity).year = ((CalendarScheduleActivity) this.activity).calendarHelper.year;
                    Calendar instance = Calendar.getInstance();
                    // Start from day 1 so that changing the month cannot roll over into the next one
                    instance.set(Calendar.DAY_OF_MONTH, 1);
                    // getActualMaximum then gives the month's length, e.g. 30 for month 3 and 31
                    // for month 4.
                    instance.set(Calendar.MONTH, ((CalendarScheduleActivity) this.activity).month);
                    ((CalendarScheduleActivity) this.activity).daysInMonth = instance.getActualMaximum(Calendar.DAY_OF_MONTH);
                }
                return;
            }
            throw null;
        }
        // The forward branch, taken when branch is 0.
        ViewPager viewPager3 = CalendarScheduleActivity.getBinding((CalendarScheduleActivity) this.activity).viewpager;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewPager3, "binding.viewpager");
        int currentItem = viewPager3.getCurrentItem();
        // Fails fast with NullPointerException if the helper is missing, before the page bound is
        // read.
        Objects.requireNonNull(((CalendarScheduleActivity) this.activity).calendarHelper);
        // The pager advances only while its current item is below PAGE_COUNT.
        if (currentItem < CalendarScheduleActivity.CalendarPagerAdapter.PAGE_COUNT) {
            ViewPager viewPager4 = CalendarScheduleActivity.getBinding((CalendarScheduleActivity) this.activity).viewpager;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewPager4, "binding.viewpager");
            viewPager4.setCurrentItem(viewPager4.getCurrentItem() + 1);
            CalendarScheduleActivity calendarActivity = (CalendarScheduleActivity) this.activity;
            CalendarScheduleActivity.CalendarPagerAdapter helper = calendarActivity.calendarHelper;
            int nextMonth = helper.month + 1;
            helper.month = nextMonth;
            // From 11 in year Y the value becomes 12, which wraps to 0 in year Y+1.
            if (nextMonth == 12) {
                helper.month = 0;
                helper.year++;
            }
            calendarActivity.updateCalendarMonth(helper.month, helper.year);
            ((CalendarScheduleActivity) this.activity).month = ((CalendarScheduleActivity) this.activity).calendarHelper.month;
            ((CalendarScheduleActivity) this.activity).year = ((CalendarScheduleActivity) this.activity).calendarHelper.year;
            Calendar instance = Calendar.getInstance();
            instance.set(Calendar.DAY_OF_MONTH, 1);
            // The year is set here as well, so month 1 yields 29 days in a leap year and 28
            // otherwise.
            instance.set(Calendar.YEAR, ((CalendarScheduleActivity) this.activity).year);
            instance.set(Calendar.MONTH, ((CalendarScheduleActivity) this.activity).month);
            ((CalendarScheduleActivity) this.activity).daysInMonth = instance.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
    }
}
