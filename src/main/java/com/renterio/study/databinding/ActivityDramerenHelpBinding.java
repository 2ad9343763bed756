/*
 * Abstract binding for the help layout that exposes no view fields, only the public view model
 * reference. Its static factories create an instance by inflating activity_drameren_help or by
 * binding an existing view. The overloads without a component forward null to the deprecated ones,
 * and the subclass supplies setViewModel.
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

import com.pijiang.edu.R;

import app.drameren.callback.DrameRenViewModel;

/**
 * Binding for activity_drameren_help. The layout exposes no views with ids, so only the view model
 * reference is held.
 */
public abstract class ActivityDramerenHelpBinding extends ViewDataBinding {
  public DrameRenViewModel mViewModel;

  /**
   * There are no view arguments, so the constructor only forwards the component, the root and the
   * local field count.
   */
  public ActivityDramerenHelpBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable DrameRenViewModel viewModel);

  /**
   * Returns the reference that setViewModel last stored, or null if none was stored.
   */
  @Nullable
  public DrameRenViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDramerenHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Forwards a null component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityDramerenHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Uses the activity_drameren_help layout. attachToRoot decides whether the tree is added to
    // root.
    return ViewDataBinding.<ActivityDramerenHelpBinding>inflateInternal(inflater, R.layout.activity_drameren_help, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDramerenHelpBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Forwards to the two-argument overload, which inflates without a parent and without
    // attaching.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityDramerenHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<ActivityDramerenHelpBinding>inflateInternal(inflater, R.layout.activity_drameren_help, null, false, component);
  }

  public static ActivityDramerenHelpBinding bind(@NonNull View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Forwards a null component to the deprecated overload below.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityDramerenHelpBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from activity_drameren_help.
    return (ActivityDramerenHelpBinding)bind(component, view, R.layout.activity_drameren_help);
  }
}
