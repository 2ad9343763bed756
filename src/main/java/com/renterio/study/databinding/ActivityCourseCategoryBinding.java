/*
 * Gives the course category screen typed access to its views: the app bar, a banner container with
 * its own pager and indicator, a tab strip with a content pager, and a state view. The constructor
 * only stores the views it is given. The static inflate and bind methods all route into the
 * deprecated overloads, which pass the activity_course_category layout to the base class. A
 * subclass must implement setViewModel, and getViewModel returns the CourseCategoryViewModel held
 * in mViewModel.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.renterio.android_framework.widget.CommonStateView;
import com.renterio.study.holder.view.FirstPageAppBannerLayV2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pijiang.edu.R;
import com.rd.PageIndicatorView;

import app.course.viewmodel.CourseCategoryViewModel;

public abstract class ActivityCourseCategoryBinding extends ViewDataBinding {
  public final AppBarLayout appbarLayout;

  public final FirstPageAppBannerLayV2 banner;

  public final CommonStateView stateView;

  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  public final ViewPager vpBanner;

  public final PageIndicatorView vpIndicator;

  /**
   * Set by the subclass's setViewModel and read by getViewModel. It is null until a view model is
   * supplied.
   */
  public CourseCategoryViewModel mViewModel;

  public ActivityCourseCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbarLayout, FirstPageAppBannerLayV2 banner,
      CommonStateView stateView, TabLayout tabLayout, ViewPager viewPager, ViewPager vpBanner,
      PageIndicatorView vpIndicator) {
    // The base class is set up before the seven view fields are assigned. Both ViewPager fields
    // get their own instance, so viewPager and vpBanner never share a reference unless the caller
    // passes the same view twice.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.banner = banner;
    this.stateView = stateView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.vpBanner = vpBanner;
    this.vpIndicator = vpIndicator;
  }

  public abstract void setViewModel(CourseCategoryViewModel viewModel);

  public CourseCategoryViewModel getViewModel() {
    return mViewModel;
  }

  public static ActivityCourseCategoryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // the default component is read but not passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Forwards with a null component. The parent is used for layout parameters, and the view is
    // added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ActivityCourseCategoryBinding inflate(LayoutInflater inflater) {
    // the default component is read but not passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // With no parent and attachToRoot false, the caller receives a detached view hierarchy.
    return inflate(inflater, null);
  }

  public static ActivityCourseCategoryBinding bind(View view) {
    // the default component is read but not passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Wraps a hierarchy already inflated from activity_course_category instead of inflating a new
    // one.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityCourseCategoryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Every public inflate path ends here or in the overload below, with the same
    // activity_course_category layout id.
    return ViewDataBinding.<ActivityCourseCategoryBinding>inflateInternal(inflater, R.layout.activity_course_category, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityCourseCategoryBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityCourseCategoryBinding>inflateInternal(inflater, R.layout.activity_course_category, null, false, component);
  }

  @Deprecated
  public static ActivityCourseCategoryBinding bind(View view, Object component) {
    // Looks up or creates the binding for this view through the base class, then casts the result
    // to this screen's type.
    return (ActivityCourseCategoryBinding)bind(component, view, R.layout.activity_course_category);
  }
}
