/*
 * Holds typed references to the seven views of the second course-list layout, from the root
 * container down to the title texts, list and state view, along with a MyCourseViewModelV2
 * variable. Every static bind and inflate form passes this layout's resource id to
 * ViewDataBinding, the short ones with a null component. The object the library builds is cast
 * back to this type. The model field is filled only by the subclass's setter and read through
 * getViewModel.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.course.list.MyCourseViewModelV2;

import com.renterio.android_framework.widget.CommonStateView;
import com.pijiang.edu.R;

public abstract class FragmentMyCourseV2Binding extends ViewDataBinding {
  /**
   * The layout's root, taken from slot 0 of the mapped array.
   */
  public final ConstraintLayout container;

  public final ImageView ivBg;

  /**
   * Comes from slot 5; the constructor arguments do not follow slot order.
   */
  public final RecyclerView rvList;

  /**
   * A SwipeRefreshLayout, unlike the SmartRefreshLayout held by FragmentMyCourseListBinding.
   */
  public final SwipeRefreshLayout srLayout;

  public final CommonStateView stateView;

  public final TextView tvCurrent;

  public final TextView tvTitle;

  /**
   * Null until setViewModel runs; setting it updates no view.
   */
  public MyCourseViewModelV2 mViewModel;

  /**
   * Parameters are in name order, while the subclass feeds them from slots 0, 3, 5, 4, 6, 2 and 1
   * in turn.
   */
  public FragmentMyCourseV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView ivBg, RecyclerView rvList,
      SwipeRefreshLayout srLayout, CommonStateView stateView, TextView tvCurrent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivBg = ivBg;
    this.rvList = rvList;
    this.srLayout = srLayout;
    this.stateView = stateView;
    this.tvCurrent = tvCurrent;
    this.tvTitle = tvTitle;
  }

  public static FragmentMyCourseV2Binding bind(View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * Detached result with no parent.
   */
  public static FragmentMyCourseV2Binding inflate(LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * Use false from onCreateView, since the fragment manager adds the returned view itself.
   */
  public static FragmentMyCourseV2Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static FragmentMyCourseV2Binding bind(View view,
      Object component) {
    return (FragmentMyCourseV2Binding)bind(component, view, R.layout.fragment_my_course_v2);
  }

  @Deprecated
  public static FragmentMyCourseV2Binding inflate(LayoutInflater inflater,
      Object component) {
    // Same route as the one-argument inflate: null parent, not attached.
    return inflate(inflater, null, false, component);
  }

  @Deprecated
  public static FragmentMyCourseV2Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast holds because the library selects the subclass from this same layout id.
    return (FragmentMyCourseV2Binding)inflateInternal(inflater, R.layout.fragment_my_course_v2, root, attachToRoot, component);
  }

  /**
   * The subclass implements it by storing the reference; setVariable with id 1 also lands here.
   */
  public abstract void setViewModel(MyCourseViewModelV2 viewModel);

  /**
   * Returns the last stored model, or null.
   */
  public MyCourseViewModelV2 getViewModel() {
    return mViewModel;
  }
}
