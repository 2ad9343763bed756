/*
 * Typed handle for the course-center layout, a variant without an app bar, holding six final view
 * references and a view model field. Static factories inflate the layout or attach to a view
 * already inflated from it. The three-argument inflate, the one-argument inflate and bind(View)
 * each delegate to a deprecated overload with a null component, and that overload passes this
 * layout's id to the base class helper.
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

import com.google.android.material.tabs.TabLayout;
import com.pijiang.edu.R;

import app.course.browse.CourseCenterViewModel;

public abstract class ActivityCourseCenterBinding extends ViewDataBinding {
  public final View divider0;

  public final LinearLayout frameLayGrade;

  public final ImageView ivArrowDown;

  public final TabLayout tabLayout;

  public final TextView tvCurrentGrade;

  public final ViewPager viewPager;

  /**
   * Assigned by the subclass setter; getViewModel hands it back as stored, so it is null before
   * any model is set.
   */
  public CourseCenterViewModel mViewModel;

  public ActivityCourseCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider0, LinearLayout frameLayGrade, ImageView ivArrowDown, TabLayout tabLayout,
      TextView tvCurrentGrade, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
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

  public static ActivityCourseCenterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // the shared default is read, but no component is handed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, attachToParent, null);
  }

  @Deprecated
  public static ActivityCourseCenterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object bindingComponent) {
    // parent and attachToParent reach the base helper unchanged; when attachToParent is true and
    // parent is non-null, the new root is added to parent.
    return ViewDataBinding.<ActivityCourseCenterBinding>inflateInternal(inflater, R.layout.activity_course_center, parent, attachToParent, bindingComponent);
  }

  public static ActivityCourseCenterBinding inflate(LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static ActivityCourseCenterBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Inflates detached, with no parent and attachToParent false, so the caller must add the root
    // to a container itself.
    return ViewDataBinding.<ActivityCourseCenterBinding>inflateInternal(inflater, R.layout.activity_course_center, null, false, bindingComponent);
  }

  public static ActivityCourseCenterBinding bind(View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityCourseCenterBinding bind(View view, Object bindingComponent) {
    // Builds the binding for a view already inflated from this layout, keyed by the layout id, and
    // casts the result to this type.
    return (ActivityCourseCenterBinding)bind(bindingComponent, view, R.layout.activity_course_center);
  }
}
