/*
 * Declares the typed handle for the activity_example layout: nine public view fields, a
 * GuideViewModel slot, and static factories that inflate or bind that layout. Every inflate and
 * bind overload ends in a ViewDataBinding helper given the activity_example layout id, and the
 * subclass returned there fills the fields through the constructor. The view model goes in only
 * through the abstract setViewModel, which the subclass implements, and getViewModel reads back
 * the same field.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renterio.android_framework.widget.CommonStateView;
import com.pijiang.edu.R;

import app.viewmodel.guide.GuideViewModel;

public abstract class ActivityExampleBinding extends ViewDataBinding {
  public final Button btnGetDbData;

  public final Button btnGetWeather;

  public final Button btnPlus1;

  public final Button button;

  public final Button button3;

  public final ImageView imageView;

  public final CommonStateView stateView;

  public final TextView textView;

  public final Toolbar toolbar;

  /**
   * Holds the view model last passed to setViewModel. It stays null until then, and the subclass
   * reads it each time it rebinds.
   */
  public GuideViewModel mViewModel;

  /**
   * The views arrive already found in the inflated tree. _localFieldCount tells the base class how
   * many observable fields the subclass tracks.
   */
  public ActivityExampleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGetDbData, Button btnGetWeather, Button btnPlus1, Button button, Button button3,
      ImageView imageView, CommonStateView stateView, TextView textView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetDbData = btnGetDbData;
    this.btnGetWeather = btnGetWeather;
    this.btnPlus1 = btnPlus1;
    this.button = button;
    this.button3 = button3;
    this.imageView = imageView;
    this.stateView = stateView;
    this.textView = textView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(GuideViewModel viewModel);

  public GuideViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates detached from any parent: the call reaches the deprecated two-argument overload,
   * which uses a null root and attachToRoot false.
   */
  public static ActivityExampleBinding inflate(LayoutInflater inflater) {
    // the default component is read, but null is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  public static ActivityExampleBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // the default component is read, but null is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ActivityExampleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object bindingComponent) {
    // inflateInternal inflates the layout under the given root and returns its binding. The
    // non-deprecated overloads always pass null for bindingComponent.
    return ViewDataBinding.<ActivityExampleBinding>inflateInternal(inflater, R.layout.activity_example, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static ActivityExampleBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<ActivityExampleBinding>inflateInternal(inflater, R.layout.activity_example, null, false, bindingComponent);
  }

  /**
   * Wraps a view tree already inflated from activity_example, passing that layout id on with a
   * null component.
   */
  public static ActivityExampleBinding bind(View view) {
    // the default component is read, but null is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityExampleBinding bind(View view, Object bindingComponent) {
    return (ActivityExampleBinding)bind(bindingComponent, view, R.layout.activity_example);
  }
}
