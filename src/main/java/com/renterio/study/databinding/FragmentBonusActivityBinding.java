/*
 * Holds references to the views of the fragment_bonus_activity layout and to a LiveViewModel
 * variable, and offers static ways to get such a binding. The views are a root ConstraintLayout, a
 * back image, two time texts and a RedPacketView. The inflate overloads end in
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads end in
 * ViewDataBinding.bind, which is cast to this type. The model is written by the subclass's
 * setViewModel, either directly or from setVariable, and is read back through getViewModel.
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

import com.renterio.study.module.live.bonusactivity.RedPacketView;
import com.renterio.study.module.live.viewmodel.LiveViewModel;
import com.pijiang.edu.R;

public abstract class FragmentBonusActivityBinding extends ViewDataBinding {
  /**
   * The root view of the layout, which is slot 0 in the subclass.
   */
  public final ConstraintLayout fragmentBonusActivity;

  public final ImageView redPacketPrepareBack;

  public final TextView redPacketPrepareTime;

  public final RedPacketView redPacketRobbing;

  public final TextView redPacketRobbingTime;

  /**
   * Public, so it can be read or written directly, which bypasses setViewModel.
   */
  public LiveViewModel mViewModel;

  /**
   * The views arrive already resolved from the subclass's bindings array; _localFieldCount is the
   * number of observed fields for ViewDataBinding.
   */
  public FragmentBonusActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout fragmentBonusActivity, ImageView redPacketPrepareBack,
      TextView redPacketPrepareTime, RedPacketView redPacketRobbing, TextView redPacketRobbingTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentBonusActivity = fragmentBonusActivity;
    this.redPacketPrepareBack = redPacketPrepareBack;
    this.redPacketPrepareTime = redPacketPrepareTime;
    this.redPacketRobbing = redPacketRobbing;
    this.redPacketRobbingTime = redPacketRobbingTime;
  }

  /**
   * Implemented by the subclass, which only stores the model.
   */
  public abstract void setViewModel(LiveViewModel viewModel);

  public LiveViewModel getViewModel() {
    // Null until setViewModel or setVariable supplies a model.
    return mViewModel;
  }

  /**
   * Resolves to the two-argument Object overload, which inflates the layout detached, with a null
   * parent and attachToRoot false.
   */
  public static FragmentBonusActivityBinding inflate(LayoutInflater inflater) {
    // the default component is read, but the binding is created with a null component
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * attachToRoot true adds the inflated tree to root; false uses root only for layout parameters.
   */
  public static FragmentBonusActivityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // the default component is read, but the binding is created with a null component
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static FragmentBonusActivityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<FragmentBonusActivityBinding>inflateInternal(inflater, R.layout.fragment_bonus_activity, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static FragmentBonusActivityBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<FragmentBonusActivityBinding>inflateInternal(inflater, R.layout.fragment_bonus_activity, null, false, bindingComponent);
  }

  /**
   * The view must come from fragment_bonus_activity, because the result is cast to this binding
   * type.
   */
  public static FragmentBonusActivityBinding bind(View view) {
    // the default component is read, but the binding is created with a null component
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentBonusActivityBinding bind(View view,
      Object bindingComponent) {
    return (FragmentBonusActivityBinding)bind(bindingComponent, view, R.layout.fragment_bonus_activity);
  }
}
