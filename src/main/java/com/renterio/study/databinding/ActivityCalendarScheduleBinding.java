/*
 * Gives the calendar schedule screen typed access to its views. The constructor takes views that
 * were already found and stores each one in a final field. The static inflate and bind methods all
 * route into the deprecated overloads, which pass the activity_calendar_schedule layout to the
 * data-binding base class. A concrete subclass must implement setViewModel, and getViewModel
 * returns whatever that subclass last stored.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renterio.android_framework.widget.CommonStateView;
import com.renterio.study.widget.ForbidScrollViewPager;
import com.pijiang.edu.R;

import app.calendar.schedule.CalendarViewModel;

public abstract class ActivityCalendarScheduleBinding extends ViewDataBinding {
  public final LinearLayout calendarLay;

  public final ConstraintLayout gradientlay;

  public final ImageView ivMonthNext;

  public final ImageView ivMonthPre;

  public final RecyclerView rvList;

  public final CommonStateView stateView;

  public final TextView tvYearMonth;

  public final ForbidScrollViewPager viewpager;

  /**
   * Set by the subclass's setViewModel and returned as is by getViewModel. It stays null until a
   * view model is supplied.
   */
  public CalendarViewModel mViewModel;

  public ActivityCalendarScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout calendarLay, ConstraintLayout gradientlay, ImageView ivMonthNext,
      ImageView ivMonthPre, RecyclerView rvList, CommonStateView stateView, TextView tvYearMonth,
      ForbidScrollViewPager viewpager) {
    // The base constructor has to run before any field is assigned. _localFieldCount is passed
    // through unchanged, and the subclass passes 0 because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarLay = calendarLay;
    this.gradientlay = gradientlay;
    this.ivMonthNext = ivMonthNext;
    this.ivMonthPre = ivMonthPre;
    this.rvList = rvList;
    this.stateView = stateView;
    this.tvYearMonth = tvYearMonth;
    this.viewpager = viewpager;
  }

  public abstract void setViewModel(CalendarViewModel viewModel);

  public CalendarViewModel getViewModel() {
    return mViewModel;
  }

  public static ActivityCalendarScheduleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // the default component is read but not passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Passes a null component to the four-argument overload, which does the inflating. Unless
    // attachToRoot is true, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ActivityCalendarScheduleBinding inflate(LayoutInflater inflater) {
    // the default component is read but not passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // The two-argument overload inflates with no parent and attachToRoot false, so the view comes
    // back detached.
    return inflate(inflater, null);
  }

  public static ActivityCalendarScheduleBinding bind(View view) {
    // the default component is read but not passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Binds a view hierarchy that already exists instead of inflating a new one. The view is
    // expected to come from the activity_calendar_schedule layout.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityCalendarScheduleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Every public entry point ends here or in one of the two overloads below, and all of them
    // pass the same layout id to the base class.
    return ViewDataBinding.<ActivityCalendarScheduleBinding>inflateInternal(inflater, R.layout.activity_calendar_schedule, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityCalendarScheduleBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityCalendarScheduleBinding>inflateInternal(inflater, R.layout.activity_calendar_schedule, null, false, component);
  }

  @Deprecated
  public static ActivityCalendarScheduleBinding bind(View view,
      Object component) {
    return (ActivityCalendarScheduleBinding)bind(component, view, R.layout.activity_calendar_schedule);
  }
}
