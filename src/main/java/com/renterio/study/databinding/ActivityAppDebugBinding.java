/*
 * Gives typed access to the views of the activity_app_debug layout: two RadioGroups with three
 * RadioButtons each, three TextViews, and a slot for an AppDebugViewModel. Callers get an instance
 * through the static inflate or bind methods. Each of these ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_app_debug, and
 * the result is cast to this abstract type. The view model is written through the abstract
 * setViewModel and read back through getViewModel.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

import app.debug.AppDebugViewModel;

public abstract class ActivityAppDebugBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbAppPre;

  @NonNull
  public final RadioButton rbAppRelease;

  @NonNull
  public final RadioButton rbAppTest;

  @NonNull
  public final RadioButton rbH5Pre;

  @NonNull
  public final RadioButton rbH5Release;

  @NonNull
  public final RadioButton rbH5Test;

  @NonNull
  public final RadioGroup rpAppSw;

  @NonNull
  public final RadioGroup rpH5Sw;

  @NonNull
  public final TextView tvAppSw;

  @NonNull
  public final TextView tvGoSwitch;

  @NonNull
  public final TextView tvH5Sw;

  /**
   * Holds whatever setViewModel last stored; it is null before the first call, and a null argument
   * puts it back to null.
   */
  public AppDebugViewModel mViewModel;

  public ActivityAppDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton rbAppPre, RadioButton rbAppRelease, RadioButton rbAppTest, RadioButton rbH5Pre,
      RadioButton rbH5Release, RadioButton rbH5Test, RadioGroup rpAppSw, RadioGroup rpH5Sw,
      TextView tvAppSw, TextView tvGoSwitch, TextView tvH5Sw) {
    // The base class keeps the component, the root and the count of observable fields to track;
    // the concrete subclass passes 0 for that count.
    super(_bindingComponent, _root, _localFieldCount);
    this.rbAppPre = rbAppPre;
    this.rbAppRelease = rbAppRelease;
    this.rbAppTest = rbAppTest;
    this.rbH5Pre = rbH5Pre;
    this.rbH5Release = rbH5Release;
    this.rbH5Test = rbH5Test;
    this.rpAppSw = rpAppSw;
    this.rpH5Sw = rpH5Sw;
    this.tvAppSw = tvAppSw;
    this.tvGoSwitch = tvGoSwitch;
    this.tvH5Sw = tvH5Sw;
  }

  @NonNull
  public static ActivityAppDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // the default component is read, but null is passed on
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // With one null argument this resolves to the (LayoutInflater, Object) overload, so the layout
    // is inflated with no parent and is not attached.
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivityAppDebugBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Forwards with a null component. When attachToRoot is false, root only supplies layout params
    // and the view is not added to it.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityAppDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal returns the binding the library creates for
    // R.layout.activity_app_debug.
    return (ActivityAppDebugBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_app_debug, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAppDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return (ActivityAppDebugBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_app_debug, null, false, component);
  }

  public static ActivityAppDebugBinding bind(@NonNull View view) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Resolves to the deprecated bind(View, Object) with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityAppDebugBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the inherited static ViewDataBinding.bind with this layout id to create the binding
    // for the given view.
    return (ActivityAppDebugBinding)bind(component, view, R.layout.activity_app_debug);
  }

  /**
   * Abstract, so the concrete binding decides what storing the model does beyond setting
   * mViewModel.
   */
  public abstract void setViewModel(@Nullable AppDebugViewModel viewModel);

  @Nullable
  public AppDebugViewModel getViewModel() {
    return mViewModel;
  }
}
