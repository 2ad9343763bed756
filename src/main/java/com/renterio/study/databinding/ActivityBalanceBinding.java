/*
 * Declares the typed binding for layout activity_balance. It holds a SmartRefreshLayout, a
 * CommonStateView and two TextViews as public final fields, and a BalanceViewModel as the view
 * model. The constructor only stores the views the subclass extracts. The static inflate and bind
 * helpers route to ViewDataBinding.inflateInternal and ViewDataBinding.bind with
 * R.layout.activity_balance and cast the result to this type; the view model field is written
 * through the abstract setViewModel.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mycenter.BalanceViewModel;

import com.renterio.android_framework.widget.CommonStateView;
import com.pijiang.edu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityBalanceBinding extends ViewDataBinding {
  public final SmartRefreshLayout refreshLayout;

  public final CommonStateView stateView;

  public final TextView tvBlance;

  public final TextView tvDescription;

  /**
   * Stays null until setViewModel runs; getViewModel hands back the stored reference.
   */
  public BalanceViewModel mViewModel;

  public ActivityBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, CommonStateView stateView, TextView tvBlance,
      TextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
    this.tvBlance = tvBlance;
    this.tvDescription = tvDescription;
  }

  public abstract void setViewModel(BalanceViewModel viewModel);

  public BalanceViewModel getViewModel() {
    return mViewModel;
  }

  public static ActivityBalanceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Forwards a null component, so the four-argument overload receives root and attachToRoot
    // unchanged.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ActivityBalanceBinding inflate(LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Inflates with no parent view and attachToRoot false, by way of the two-argument overload.
    return inflate(inflater, null);
  }

  @Deprecated
  public static ActivityBalanceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityBalanceBinding>inflateInternal(inflater, R.layout.activity_balance, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityBalanceBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityBalanceBinding>inflateInternal(inflater, R.layout.activity_balance, null, false, component);
  }

  public static ActivityBalanceBinding bind(View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityBalanceBinding bind(View view, Object component) {
    // Resolves the binding for activity_balance over an existing view and casts it to this type.
    return (ActivityBalanceBinding)bind(component, view, R.layout.activity_balance);
  }
}
