/*
 * Declares the typed handle for the activity_exchange_describe layout: four dot views, four text
 * views, a CouponExchangeViewModel slot, and static factories that inflate or bind the layout.
 * Each inflate overload reaches ViewDataBinding.inflateInternal with the
 * activity_exchange_describe layout id, and bind(View) reaches bind(View, Object) with a null
 * component. A subclass provides the views through the constructor and implements setViewModel.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

import app.mycenter.CouponExchangeViewModel;

public abstract class ActivityExchangeDescribeBinding extends ViewDataBinding {
  /**
   * The dots are held as plain View references, so only View methods are available on them without
   * a cast.
   */
  public final View dot1;

  public final View dot2;

  public final View dot3;

  public final View dot4;

  public final TextView tvText1;

  public final TextView tvText2;

  public final TextView tvText3;

  public final TextView tvText4;

  /**
   * Stays null until a subclass stores a model in setViewModel; getViewModel returns it as is.
   */
  public CouponExchangeViewModel mViewModel;

  /**
   * The views arrive already located in the inflated tree, and _localFieldCount is forwarded to
   * the base class unchanged.
   */
  public ActivityExchangeDescribeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View dot1, View dot2, View dot3, View dot4, TextView tvText1,
      TextView tvText2, TextView tvText3, TextView tvText4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.dot4 = dot4;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
    this.tvText3 = tvText3;
    this.tvText4 = tvText4;
  }

  public abstract void setViewModel(CouponExchangeViewModel viewModel);

  public CouponExchangeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates detached: the deprecated overload is called with a null root and attachToRoot false.
   */
  public static ActivityExchangeDescribeBinding inflate(LayoutInflater inflater) {
    // the default component is read, but null is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  public static ActivityExchangeDescribeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // the default component is read, but null is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ActivityExchangeDescribeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // inflateInternal adds the tree to root only when attachToRoot is true. A null
    // bindingComponent is what the plain overloads always pass.
    return ViewDataBinding.<ActivityExchangeDescribeBinding>inflateInternal(inflater, R.layout.activity_exchange_describe, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static ActivityExchangeDescribeBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<ActivityExchangeDescribeBinding>inflateInternal(inflater, R.layout.activity_exchange_describe, null, false, bindingComponent);
  }

  /**
   * Wraps an already inflated activity_exchange_describe tree, passing that layout id on with a
   * null component.
   */
  public static ActivityExchangeDescribeBinding bind(View view) {
    // the default component is read, but null is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityExchangeDescribeBinding bind(View view,
      Object bindingComponent) {
    return (ActivityExchangeDescribeBinding)bind(bindingComponent, view, R.layout.activity_exchange_describe);
  }
}
