/*
 * Declares the typed handle for the activity_exchange_address layout: seven public views, a
 * CouponExchangeViewModel slot, and static factories that inflate or bind that layout. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with the activity_exchange_address
 * layout id. The component is null unless a caller passes one to the deprecated forms, and
 * bind(View) likewise goes through bind(View, Object). The subclass supplies the views through the
 * constructor and implements setViewModel, while getViewModel only reads the stored field.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

import app.mycenter.CouponExchangeViewModel;

public abstract class ActivityExchangeAddressBinding extends ViewDataBinding {
  public final FrameLayout frame;

  public final FrameLayout frameClick;

  public final ImageView ivArrow;

  public final ImageView ivPoi;

  public final TextView tvSubmit;

  public final TextView tvText1;

  public final TextView tvText2;

  /**
   * Stays null until a subclass stores a model in setViewModel.
   */
  public CouponExchangeViewModel mViewModel;

  /**
   * _localFieldCount is forwarded to the base class unchanged. The views come already located in
   * the inflated tree.
   */
  public ActivityExchangeAddressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frame, FrameLayout frameClick, ImageView ivArrow,
      ImageView ivPoi, TextView tvSubmit, TextView tvText1, TextView tvText2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.frameClick = frameClick;
    this.ivArrow = ivArrow;
    this.ivPoi = ivPoi;
    this.tvSubmit = tvSubmit;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
  }

  public abstract void setViewModel(CouponExchangeViewModel viewModel);

  public CouponExchangeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates detached from any parent, through the deprecated overload with a null root and
   * attachToRoot false.
   */
  public static ActivityExchangeAddressBinding inflate(LayoutInflater inflater) {
    // the default component is read, but null is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  public static ActivityExchangeAddressBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // the default component is read, but null is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ActivityExchangeAddressBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // attachToRoot decides whether the inflated tree is added to root. root may be null, as the
    // single-inflater path shows.
    return ViewDataBinding.<ActivityExchangeAddressBinding>inflateInternal(inflater, R.layout.activity_exchange_address, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static ActivityExchangeAddressBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<ActivityExchangeAddressBinding>inflateInternal(inflater, R.layout.activity_exchange_address, null, false, bindingComponent);
  }

  /**
   * Wraps an already inflated activity_exchange_address tree, passing that layout id on with a
   * null component.
   */
  public static ActivityExchangeAddressBinding bind(View view) {
    // the default component is read, but null is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityExchangeAddressBinding bind(View view,
      Object bindingComponent) {
    return (ActivityExchangeAddressBinding)bind(bindingComponent, view, R.layout.activity_exchange_address);
  }
}
