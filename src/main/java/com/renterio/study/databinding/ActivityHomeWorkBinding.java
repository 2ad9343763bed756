/*
 * Declares the typed handle for the home-work layout: one RecyclerView field, a HomeWorkViewModel
 * slot and static factories. Each inflate overload ends in inflateInternal with
 * R.layout.activity_home_work, and each bind overload ends in the base bind lookup. The
 * non-deprecated forms always pass a null component. Subclasses must supply setViewModel, and
 * getViewModel returns whatever that stored.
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
import androidx.recyclerview.widget.RecyclerView;

import com.pijiang.edu.R;

import app.homework.viewmodel.HomeWorkViewModel;

public abstract class ActivityHomeWorkBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rv;

  /**
   * Written only through the subclass's setViewModel and null until then.
   */
  public HomeWorkViewModel mViewModel;

  public ActivityHomeWorkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
  }

  public abstract void setViewModel(@Nullable HomeWorkViewModel viewModel);

  @Nullable
  public HomeWorkViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHomeWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Delegates with a null component, so the default component fetched above plays no part in the
    // result.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityHomeWorkBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityHomeWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_home_work and returns its binding. When attachToRoot is true, the new view
    // is also added to root.
    return ViewDataBinding.<ActivityHomeWorkBinding>inflateInternal(inflater, R.layout.activity_home_work, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityHomeWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeWorkBinding>inflateInternal(inflater, R.layout.activity_home_work, null, false, component);
  }

  public static ActivityHomeWorkBinding bind(@NonNull View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Same as the two-argument form with no component.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityHomeWorkBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view that was inflated from activity_home_work.
    return (ActivityHomeWorkBinding)bind(component, view, R.layout.activity_home_work);
  }
}
