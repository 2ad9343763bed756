/*
 * Typed handle for the credit screen layout, holding final references to the title bar, refresh
 * layout, scroll view, list and two text views, plus a view model field. Static factories inflate
 * the layout, with or without a parent, or attach to a view already inflated from it. The short
 * forms pass a null component to deprecated overloads, which give this layout's id to the base
 * class helpers.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renterio.android_framework.widget.quick.QRecycleView;
import com.renterio.study.widget.CustomTitle;
import com.pijiang.edu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.mycenter.IntegralViewModel;

public abstract class ActivityCreditBinding extends ViewDataBinding {
  public final TextView bottomTxt;

  public final CustomTitle customTitle;

  public final TextView myCredit;

  public final NestedScrollView nestedScrollView;

  public final QRecycleView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  /**
   * Set by the subclass setter and returned as is by getViewModel; it stays null until a model is
   * set.
   */
  public IntegralViewModel mViewModel;

  public ActivityCreditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bottomTxt, CustomTitle customTitle, TextView myCredit,
      NestedScrollView nestedScrollView, QRecycleView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTxt = bottomTxt;
    this.customTitle = customTitle;
    this.myCredit = myCredit;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(IntegralViewModel viewModel);

  public IntegralViewModel getViewModel() {
    return mViewModel;
  }

  public static ActivityCreditBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // the shared default is read, but no component is handed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Passes null as the component, so this call behaves the same as the four-argument call given
    // null.
    return inflate(inflater, parent, attachToParent, null);
  }

  @Deprecated
  public static ActivityCreditBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object bindingComponent) {
    // Inflates R.layout.activity_credit; a non-null parent supplies the root's layout params, and
    // attachToParent decides whether the root is also added to it.
    return ViewDataBinding.<ActivityCreditBinding>inflateInternal(inflater, R.layout.activity_credit, parent, attachToParent, bindingComponent);
  }

  public static ActivityCreditBinding inflate(LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static ActivityCreditBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    return ViewDataBinding.<ActivityCreditBinding>inflateInternal(inflater, R.layout.activity_credit, null, false, bindingComponent);
  }

  public static ActivityCreditBinding bind(View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Takes the same path as the deprecated overload with a null component: the base helper builds
    // the binding for the view's layout.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityCreditBinding bind(View view, Object bindingComponent) {
    return (ActivityCreditBinding)bind(bindingComponent, view, R.layout.activity_credit);
  }
}
