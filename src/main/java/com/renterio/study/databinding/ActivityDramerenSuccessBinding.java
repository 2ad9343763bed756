/*
 * Wraps the activity_drameren_success layout in typed view fields and provides static ways to
 * inflate or bind it. Non-deprecated inflate and bind overloads delegate to the deprecated ones
 * with a null component. Those pass the success layout id to inflateInternal or
 * ViewDataBinding.bind. The concrete subclass fills the five views through the constructor and
 * implements setViewModel, whose stored value getViewModel reads back.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

import app.drameren.callback.DrameRenViewModel;

/**
 * Binding for the activity_drameren_success layout. Its five view fields are set once in the
 * constructor and are never null.
 */
public abstract class ActivityDramerenSuccessBinding extends ViewDataBinding {
  @NonNull
  public final Button btnEntry;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrompt;

  /**
   * Null until the subclass setViewModel stores a model; public, so it can also be written without
   * that method.
   */
  public DrameRenViewModel mViewModel;

  /**
   * The two ImageView and two TextView parameters are matched only by position, so an argument
   * swap between same-typed views is not caught at compile time.
   */
  public ActivityDramerenSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnEntry, ImageView ivClose, ImageView ivImage, TextView tvName,
      TextView tvPrompt) {
    // ActivityDramerenSuccessBindingImpl supplies 0 here, meaning no observable fields are
    // watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEntry = btnEntry;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.tvName = tvName;
    this.tvPrompt = tvPrompt;
  }

  /**
   * The concrete binding stores the model into mViewModel, which getViewModel then returns.
   */
  public abstract void setViewModel(@Nullable DrameRenViewModel viewModel);

  @Nullable
  public DrameRenViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The returned root has no parent; the caller attaches getRoot() itself.
   */
  @NonNull
  public static ActivityDramerenSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * Calls inflateInternal with the success layout id, a null parent, attachToRoot false and the
   * given component unchanged.
   */
  @NonNull
  @Deprecated
  public static ActivityDramerenSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDramerenSuccessBinding>inflateInternal(inflater, R.layout.activity_drameren_success, null, false, component);
  }

  /**
   * When attachToRoot is false, root still provides layout parameters for the inflated view but
   * does not receive it as a child.
   */
  @NonNull
  public static ActivityDramerenSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Only the layout id is fixed; parent, attach flag and component pass through as given.
   */
  @NonNull
  @Deprecated
  public static ActivityDramerenSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDramerenSuccessBinding>inflateInternal(inflater, R.layout.activity_drameren_success, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an activity_drameren_success layout because the result is cast to
   * this type.
   */
  public static ActivityDramerenSuccessBinding bind(@NonNull View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * A binding of another class returned by the base bind makes the cast fail with
   * ClassCastException.
   */
  @Deprecated
  public static ActivityDramerenSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityDramerenSuccessBinding)bind(component, view, R.layout.activity_drameren_success);
  }
}
