package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.renterio.study.module.learning.schedule.CalendarScheduleActivity;

import java.util.Calendar;
import java.util.Objects;

public final class CalendarPagerClickListener implements View.OnClickListener {
    public final int branch;
    public final Object activity;

    public CalendarPagerClickListener(int i, Object obj) {
        this.branch = i;
        this.activity = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.branch;
        if (i != 0) {
            if (i == 1) {
                ViewPager viewPager = CalendarScheduleActivity.getBinding((CalendarScheduleActivity) this.activity).viewpager;
                s1.t.c.h.b(viewPager, "binding.viewpager");
                if (viewPager.getCurrentItem() > 0) {
                    ViewPager viewPager2 = CalendarScheduleActivity.getBinding((CalendarScheduleActivity) this.activity).viewpager;
                    s1.t.c.h.b(viewPager2, "binding.viewpager");
                    viewPager2.setCurrentItem(viewPager2.getCurrentItem() - 1);
                    CalendarScheduleActivity calendarActivity = (CalendarScheduleActivity) this.activity;
                    n1.a0.a.a helper = calendarActivity.calendarHelper;
                    int previousMonth = helper.c - 1;
                    helper.c = previousMonth;
                    if (previousMonth < 0) {
                        helper.c = 11;
                        helper.d--;
                    }
                    calendarActivity.updateCalendarMonth(helper.c, helper.d);
                    ((CalendarScheduleActivity) this.activity).month = ((CalendarScheduleActivity) this.activity).calendarHelper.c;
                    ((CalendarScheduleActivity) this.activity).year = ((CalendarScheduleActivity) this.activity).calendarHelper.d;
                    Calendar instance = Calendar.getInstance();
                    // Start from day 1 so that changing the month cannot roll over into the next one
                    instance.set(5, 1);
                    instance.set(2, ((CalendarScheduleActivity) this.activity).month);
                    ((CalendarScheduleActivity) this.activity).daysInMonth = instance.getActualMaximum(5);
                }
                return;
            }
            throw null;
        }
        ViewPager viewPager3 = CalendarScheduleActivity.getBinding((CalendarScheduleActivity) this.activity).viewpager;
        s1.t.c.h.b(viewPager3, "binding.viewpager");
        int currentItem = viewPager3.getCurrentItem();
        Objects.requireNonNull(((CalendarScheduleActivity) this.activity).calendarHelper);
        if (currentItem < 119988) {
            ViewPager viewPager4 = CalendarScheduleActivity.getBinding((CalendarScheduleActivity) this.activity).viewpager;
            s1.t.c.h.b(viewPager4, "binding.viewpager");
            viewPager4.setCurrentItem(viewPager4.getCurrentItem() + 1);
            CalendarScheduleActivity calendarActivity = (CalendarScheduleActivity) this.activity;
            n1.a0.a.a helper = calendarActivity.calendarHelper;
            int nextMonth = helper.c + 1;
            helper.c = nextMonth;
            if (nextMonth == 12) {
                helper.c = 0;
                helper.d++;
            }
            calendarActivity.updateCalendarMonth(helper.c, helper.d);
            ((CalendarScheduleActivity) this.activity).month = ((CalendarScheduleActivity) this.activity).calendarHelper.c;
            ((CalendarScheduleActivity) this.activity).year = ((CalendarScheduleActivity) this.activity).calendarHelper.d;
            ((CalendarScheduleActivity) this.activity).daysInMonth = 1;
        }
    }
}
