/*
 * Exposes the views of the fragment_course_list layout (a RecyclerView, a SmartRefreshLayout and a
 * CommonStateView) as final fields, plus one bindable CourseCenterViewModel slot. The inflate
 * overloads end in ViewDataBinding.inflateInternal with R.layout.fragment_course_list, and the
 * bind overloads end in ViewDataBinding.bind with the same id; a null component is used when none
 * is given. Views are read through the fields after inflate or bind returns, and the view model
 * reaches mViewModel only through the subclass's setViewModel.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renterio.android_framework.widget.CommonStateView;
import com.pijiang.edu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.course.browse.CourseCenterViewModel;

public abstract class FragmentCourseListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final CommonStateView stateView;

  /**
   * Null until the subclass stores a view model here; getViewModel returns this field directly.
   */
  @Bindable
  public CourseCenterViewModel mViewModel;

  /**
   * Stores the three views in fixed parameter order in final fields, so they are set exactly once.
   */
  public FragmentCourseListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvList, SmartRefreshLayout smartRefresh, CommonStateView stateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.smartRefresh = smartRefresh;
    this.stateView = stateView;
  }

  /**
   * The subclass decides how the model is stored and whether setting it refreshes anything.
   */
  public abstract void setViewModel(@Nullable CourseCenterViewModel viewModel);

  @Nullable
  public CourseCenterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Supplies a null component while keeping the caller's root and attach flag.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Passes through the two-argument overload, so inflation has no parent and attachToRoot is
    // false.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // LayoutInflater adds the view to root only when attachToRoot is true and root is non-null.
    return ViewDataBinding.<FragmentCourseListBinding>inflateInternal(inflater, R.layout.fragment_course_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root view has no parent yet; the caller must attach it.
    return ViewDataBinding.<FragmentCourseListBinding>inflateInternal(inflater, R.layout.fragment_course_list, null, false, component);
  }

  public static FragmentCourseListBinding bind(@NonNull View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentCourseListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes R.layout.fragment_course_list resolves to this binding type.
    return (FragmentCourseListBinding)bind(component, view, R.layout.fragment_course_list);
  }
}
