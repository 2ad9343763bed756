/*
 * Declares the typed handle for the activity_exchange layout: an input field, its container, two
 * text views, a CouponExchangeViewModel slot, and static factories to inflate or bind the layout.
 * The inflate overloads chain down to ViewDataBinding.inflateInternal with the activity_exchange
 * layout id. bind(View) goes through bind(View, Object) with a null component. The subclass
 * provides the views and implements setViewModel.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renterio.android_framework.widget.ClearableEditText;
import com.pijiang.edu.R;

import app.mycenter.CouponExchangeViewModel;

public abstract class ActivityExchangeBinding extends ViewDataBinding {
  public final ClearableEditText etCode;

  public final LinearLayout llInputLay;

  public final TextView tvCaption;

  public final TextView tvSubmit;

  /**
   * Stays null until a subclass stores a model in setViewModel; getViewModel reads it directly.
   */
  public CouponExchangeViewModel mViewModel;

  /**
   * The views are located before this constructor runs, and _localFieldCount goes to the base
   * class unchanged.
   */
  public ActivityExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearableEditText etCode, LinearLayout llInputLay, TextView tvCaption, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.llInputLay = llInputLay;
    this.tvCaption = tvCaption;
    this.tvSubmit = tvSubmit;
  }

  public abstract void setViewModel(CouponExchangeViewModel viewModel);

  public CouponExchangeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent: the deprecated overload receives a null root and attachToRoot false.
   */
  public static ActivityExchangeBinding inflate(LayoutInflater inflater) {
    // the default component is read, but null is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  public static ActivityExchangeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // the default component is read, but null is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ActivityExchangeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<ActivityExchangeBinding>inflateInternal(inflater, R.layout.activity_exchange, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static ActivityExchangeBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<ActivityExchangeBinding>inflateInternal(inflater, R.layout.activity_exchange, null, false, bindingComponent);
  }

  /**
   * Wraps an already inflated activity_exchange tree, passing that layout id on with a null
   * component.
   */
  public static ActivityExchangeBinding bind(View view) {
    // the default component is read, but null is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityExchangeBinding bind(View view, Object bindingComponent) {
    return (ActivityExchangeBinding)bind(bindingComponent, view, R.layout.activity_exchange);
  }
}
