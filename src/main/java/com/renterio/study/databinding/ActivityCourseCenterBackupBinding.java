/*
 * Typed handle for the backup course-center layout. It holds seven final view references, a view
 * model field that a subclass setter assigns, and static factories that either inflate the layout
 * or attach to a view already inflated from it. Each short factory forwards to a deprecated
 * overload with a null component, and those overloads pass this layout's id to the base class
 * helpers that build the binding. The constructor only stores the views it is given, and locating
 * them is left to the caller.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pijiang.edu.R;

import app.course.browse.CourseCenterViewModel;

public abstract class ActivityCourseCenterBackupBinding extends ViewDataBinding {
  public final AppBarLayout appbarLayout;

  public final View divider0;

  public final LinearLayout frameLayGrade;

  public final ImageView ivArrowDown;

  public final TabLayout tabLayout;

  public final TextView tvCurrentGrade;

  public final ViewPager viewPager;

  /**
   * Public so the subclass setter can assign it; getViewModel returns it unchanged, and it is null
   * until a model is set.
   */
  public CourseCenterViewModel mViewModel;

  public ActivityCourseCenterBackupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbarLayout, View divider0, LinearLayout frameLayGrade,
      ImageView ivArrowDown, TabLayout tabLayout, TextView tvCurrentGrade, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.divider0 = divider0;
    this.frameLayGrade = frameLayGrade;
    this.ivArrowDown = ivArrowDown;
    this.tabLayout = tabLayout;
    this.tvCurrentGrade = tvCurrentGrade;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(CourseCenterViewModel viewModel);

  public CourseCenterViewModel getViewModel() {
    return mViewModel;
  }

  public static ActivityCourseCenterBackupBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // the shared default is read, but no component is handed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // With a null component, the result depends only on the inflater, parent and attachToParent.
    return inflate(inflater, parent, attachToParent, null);
  }

  @Deprecated
  public static ActivityCourseCenterBackupBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object bindingComponent) {
    // Only the layout id is fixed here; parent and attachToParent reach the base helper as given,
    // so a non-null parent also supplies the root's layout params.
    return ViewDataBinding.<ActivityCourseCenterBackupBinding>inflateInternal(inflater, R.layout.activity_course_center_backup, parent, attachToParent, bindingComponent);
  }

  public static ActivityCourseCenterBackupBinding inflate(LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Inflates with no parent, so the root is never attached and gets no layout params from a
    // container.
    return inflate(inflater, null);
  }

  @Deprecated
  public static ActivityCourseCenterBackupBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<ActivityCourseCenterBackupBinding>inflateInternal(inflater, R.layout.activity_course_center_backup, null, false, bindingComponent);
  }

  public static ActivityCourseCenterBackupBinding bind(View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityCourseCenterBackupBinding bind(View view, Object bindingComponent) {
    // The layout id tells the base helper which binding to build for the view, and the result is
    // cast to this type.
    return (ActivityCourseCenterBackupBinding)bind(bindingComponent, view, R.layout.activity_course_center_backup);
  }
}
