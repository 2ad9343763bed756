/*
 * Gives typed access to the refresh container, list and state view of the course-list fragment
 * layout, and carries a MyCourseViewModel reference as a layout variable. The static bind and
 * inflate overloads all reach ViewDataBinding with this layout's resource id, with the short forms
 * supplying a null component. The returned object is the concrete subclass, cast to this type. The
 * model is written through the abstract setter and read back through getViewModel.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.course.list.MyCourseViewModel;

import com.renterio.android_framework.widget.CommonStateView;
import com.pijiang.edu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentMyCourseListBinding extends ViewDataBinding {
  public final RecyclerView rvList;

  /**
   * Filled from slot 1 of the subclass's mapped view array.
   */
  public final SmartRefreshLayout smartRefresh;

  public final CommonStateView stateView;

  /**
   * Public, yet the subclass's setter is the only shown code that assigns it; it stays null until
   * that setter runs.
   */
  public MyCourseViewModel mViewModel;

  /**
   * Parameters arrive in a different order from the slots the subclass reads them from.
   */
  public FragmentMyCourseListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvList, SmartRefreshLayout smartRefresh,
      CommonStateView stateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.smartRefresh = smartRefresh;
    this.stateView = stateView;
  }

  public static FragmentMyCourseListBinding bind(View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * The root is not attached and has no parent layout parameters.
   */
  public static FragmentMyCourseListBinding inflate(LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * Use false from onCreateView, as the fragment manager attaches the returned view.
   */
  public static FragmentMyCourseListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static FragmentMyCourseListBinding bind(View view,
      Object component) {
    return (FragmentMyCourseListBinding)bind(component, view, R.layout.fragment_my_course_list);
  }

  @Deprecated
  public static FragmentMyCourseListBinding inflate(LayoutInflater inflater,
      Object component) {
    // Shares the one-argument inflate path: null parent, not attached.
    return inflate(inflater, null, false, component);
  }

  @Deprecated
  public static FragmentMyCourseListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FragmentMyCourseListBinding)inflateInternal(inflater, R.layout.fragment_my_course_list, root, attachToRoot, component);
  }

  /**
   * Lets callers holding the base type set the model; the subclass also reaches it from
   * setVariable with id 1.
   */
  public abstract void setViewModel(MyCourseViewModel viewModel);

  /**
   * Returns whatever was last stored, including null.
   */
  public MyCourseViewModel getViewModel() {
    return mViewModel;
  }
}
