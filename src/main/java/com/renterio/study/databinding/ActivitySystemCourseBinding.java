/*
 * Gives typed access to the views of the activity_system_course layout: a tab strip, a divider, a
 * refresh container, a list and a state view. Static inflate and bind methods forward through
 * deprecated overloads with a null component to inflateInternal or ViewDataBinding.bind, using
 * R.layout.activity_system_course. A concrete subclass passes the views to the constructor and
 * implements setViewModel, which determines what getViewModel returns through the shared
 * mViewModel field.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renterio.android_framework.widget.CommonStateView;
import com.google.android.material.tabs.TabLayout;
import com.pijiang.edu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.course.viewmodel.SystemCourseViewModel;

/**
 * Abstract binding for activity_system_course. Its five view fields are set once in the
 * constructor, never reassigned and never null.
 */
public abstract class ActivitySystemCourseBinding extends ViewDataBinding {
  @NonNull
  public final View divider0;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CommonStateView stateView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Remains null until the subclass setViewModel stores a SystemCourseViewModel. Being public, it
   * can also be written directly.
   */
  public SystemCourseViewModel mViewModel;

  /**
   * Arguments are stored by position; each has a distinct type except divider0, which accepts any
   * View.
   */
  public ActivitySystemCourseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider0, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, CommonStateView stateView, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider0 = divider0;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
    this.tabLayout = tabLayout;
  }

  /**
   * getViewModel returns whatever the implementation assigns to mViewModel.
   */
  public abstract void setViewModel(@Nullable SystemCourseViewModel viewModel);

  @Nullable
  public SystemCourseViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
   * container.
   */
  @NonNull
  public static ActivitySystemCourseBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * The component is passed unchanged to inflateInternal, together with the course layout id.
   */
  @NonNull
  @Deprecated
  public static ActivitySystemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySystemCourseBinding>inflateInternal(inflater, R.layout.activity_system_course, null, false, component);
  }

  /**
   * With attachToRoot true the tree joins root immediately; otherwise root only shapes the layout
   * parameters.
   */
  @NonNull
  public static ActivitySystemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Only the layout id is fixed here; the other arguments reach inflateInternal as given.
   */
  @NonNull
  @Deprecated
  public static ActivitySystemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySystemCourseBinding>inflateInternal(inflater, R.layout.activity_system_course, root, attachToRoot, component);
  }

  /**
   * The view must belong to an inflated activity_system_course tree, because the result is cast to
   * this type.
   */
  public static ActivitySystemCourseBinding bind(@NonNull View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * A binding of any other class causes ClassCastException at the cast.
   */
  @Deprecated
  public static ActivitySystemCourseBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySystemCourseBinding)bind(component, view, R.layout.activity_system_course);
  }
}
