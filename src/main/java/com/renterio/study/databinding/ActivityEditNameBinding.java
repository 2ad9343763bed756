/*
 * Typed handle for the name-editing layout, holding one clearable text field and a view model
 * field. Static factories inflate the layout or attach to a view already inflated from it. Each
 * short form passes a null component to a deprecated overload, which hands this layout's id to the
 * base class helper.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renterio.android_framework.widget.ClearableEditText;
import com.pijiang.edu.R;

import app.mycenter.MyInfoViewModel;

public abstract class ActivityEditNameBinding extends ViewDataBinding {
  public final ClearableEditText cetName;

  /**
   * Assigned only through the subclass setter; getViewModel returns it, or null if none was set.
   */
  public MyInfoViewModel mViewModel;

  public ActivityEditNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearableEditText cetName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cetName = cetName;
  }

  public abstract void setViewModel(MyInfoViewModel viewModel);

  public MyInfoViewModel getViewModel() {
    return mViewModel;
  }

  public static ActivityEditNameBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // the shared default is read, but no component is handed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // With a null component, the result depends only on the inflater, parent and attachToParent.
    return inflate(inflater, parent, attachToParent, null);
  }

  @Deprecated
  public static ActivityEditNameBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object bindingComponent) {
    return ViewDataBinding.<ActivityEditNameBinding>inflateInternal(inflater, R.layout.activity_edit_name, parent, attachToParent, bindingComponent);
  }

  public static ActivityEditNameBinding inflate(LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static ActivityEditNameBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // No parent is given, so the root comes back detached and without container layout params.
    return ViewDataBinding.<ActivityEditNameBinding>inflateInternal(inflater, R.layout.activity_edit_name, null, false, bindingComponent);
  }

  public static ActivityEditNameBinding bind(View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityEditNameBinding bind(View view, Object bindingComponent) {
    // Keyed by this layout's id; the helper's result is cast to this type.
    return (ActivityEditNameBinding)bind(bindingComponent, view, R.layout.activity_edit_name);
  }
}
