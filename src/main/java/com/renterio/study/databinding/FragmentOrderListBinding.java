/*
 * Holds the views of the fragment_order_list layout (a RecyclerView, a SmartRefreshLayout and a
 * CommonStateView) plus a MapViewModel slot. It also offers static factories that either inflate
 * that layout or attach to a view already inflated from it. The one- and three-argument inflate
 * and the one-argument bind pass a null component to the deprecated overloads. Those hand the
 * layout id to ViewDataBinding, which returns the binding object for that layout. Callers read
 * views from the final fields and set the model through setViewModel, which a subclass implements.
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

import app.tab.MapViewModel;

import com.renterio.android_framework.widget.CommonStateView;
import com.pijiang.edu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentOrderListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final CommonStateView stateView;

  /**
   * Public and written directly by the subclass's setViewModel; getViewModel only reads it back,
   * so it stays null until a model is set.
   */
  public MapViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track; the view arguments
   * arrive already resolved from the inflated tree and are stored once.
   */
  public FragmentOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvList, SmartRefreshLayout smartRefresh, CommonStateView stateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.smartRefresh = smartRefresh;
    this.stateView = stateView;
  }

  /**
   * Implementations decide whether setting the model also schedules a rebind of the views.
   */
  public abstract void setViewModel(@Nullable MapViewModel viewModel);

  @Nullable
  public MapViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is read, yet null is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // With a null component, the root and attachToRoot arguments alone decide where the inflated
    // tree is placed.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // the default component is read, yet null is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Resolves to the (inflater, Object) overload, so the layout is inflated with no parent and is
    // not attached anywhere.
    return inflate(inflater, null);
  }

  @NonNull
  public static FragmentOrderListBinding bind(@NonNull View view) {
    // the default component is read, yet null is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Resolves to bind(View, Object), which looks the binding up by this layout's id.
    return bind(view, null);
  }

  @NonNull
  @Deprecated
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_order_list into root, attaching it only when
    // attachToRoot is true, and returns the binding created for that layout.
    return ViewDataBinding.<FragmentOrderListBinding>inflateInternal(inflater, R.layout.fragment_order_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless form: root is null and attachToRoot is false, so the caller must add the returned
    // root view to a hierarchy itself.
    return ViewDataBinding.<FragmentOrderListBinding>inflateInternal(inflater, R.layout.fragment_order_list, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentOrderListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_order_list; a view from another
    // layout yields a different binding type.
    return (FragmentOrderListBinding)bind(component, view, R.layout.fragment_order_list);
  }
}
