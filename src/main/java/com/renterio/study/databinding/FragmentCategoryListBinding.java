/*
 * Exposes the views of the fragment_category_list layout (a RecyclerView, a SwipeRefreshLayout and
 * a CommonStateView) as final fields, plus one bindable CourseCategoryViewModel slot. Every static
 * inflate and bind overload ends in a ViewDataBinding call keyed to
 * R.layout.fragment_category_list, and the result is cast to this type. The overloads without a
 * component argument pass null for it. Callers inflate or bind first, then reach views through the
 * fields and hand over the view model through setViewModel, whose storage is left to the subclass.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renterio.android_framework.widget.CommonStateView;
import com.pijiang.edu.R;

import app.course.viewmodel.CourseCategoryViewModel;

public abstract class FragmentCategoryListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout smartRefresh;

  @NonNull
  public final CommonStateView stateView;

  /**
   * Holds whatever the subclass's setViewModel last wrote and is returned unchanged by
   * getViewModel; it stays null until a view model is set.
   */
  @Bindable
  public CourseCategoryViewModel mViewModel;

  /**
   * Stores views the caller has already located; the local field count goes to the superclass
   * untouched.
   */
  public FragmentCategoryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvList, SwipeRefreshLayout smartRefresh, CommonStateView stateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.smartRefresh = smartRefresh;
    this.stateView = stateView;
  }

  /**
   * How the view model is kept is up to the subclass, so getViewModel reflects only what that
   * subclass writes into mViewModel.
   */
  public abstract void setViewModel(@Nullable CourseCategoryViewModel viewModel);

  @Nullable
  public CourseCategoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Passes a null component, so inflation runs with no custom binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Ends in the two-argument overload, which inflates with no parent and attachToRoot false.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Per LayoutInflater rules, attachToRoot true with a non-null root adds the inflated view to
    // root; otherwise root at most supplies layout parameters.
    return ViewDataBinding.<FragmentCategoryListBinding>inflateInternal(inflater, R.layout.fragment_category_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the returned root view is detached, and the caller must add it to a hierarchy
    // itself.
    return ViewDataBinding.<FragmentCategoryListBinding>inflateInternal(inflater, R.layout.fragment_category_list, null, false, component);
  }

  public static FragmentCategoryListBinding bind(@NonNull View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentCategoryListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes R.layout.fragment_category_list resolves to this binding type.
    return (FragmentCategoryListBinding)bind(component, view, R.layout.fragment_category_list);
  }
}
