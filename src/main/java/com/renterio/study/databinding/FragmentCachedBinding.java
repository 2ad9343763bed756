/*
 * Declares the typed handle for the fragment_cached layout. It exposes a RecyclerView, a manage
 * bar with select-all and delete labels, a storage label and a CommonStateView as public final
 * fields, next to a bindable CacheViewModel. Every static inflate and bind overload resolves to
 * the library's inflateInternal or bind with this layout's id. The overloads without a component
 * pass null for it. The subclass provides setViewModel, and getViewModel returns the shared field.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renterio.android_framework.widget.CommonStateView;
import com.pijiang.edu.R;

import app.ui.pages.mine.cache.CacheViewModel;

public abstract class FragmentCachedBinding extends ViewDataBinding {

  /**
   * Assigned by the subclass's setViewModel; null until a model is set.
   */
  @Bindable
  public CacheViewModel mViewModel;

  @NonNull
  public final RecyclerView cachedList;

  @NonNull
  public final TextView delete;

  @NonNull
  public final LinearLayout manageView;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final CommonStateView stateView;

  @NonNull
  public final TextView storageCapacity;

  /**
   * Each view is stored as passed, so the subclass must pass them in this order. It supplies
   * bindings[1], [4], [2], [3], [6] and [5] for the six parameters.
   */
  public FragmentCachedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView cachedList, TextView delete, LinearLayout manageView, TextView selectAll,
      CommonStateView stateView, TextView storageCapacity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cachedList = cachedList;
    this.delete = delete;
    this.manageView = manageView;
    this.selectAll = selectAll;
    this.stateView = stateView;
    this.storageCapacity = storageCapacity;
  }

  public abstract void setViewModel(@Nullable CacheViewModel viewModel);

  @Nullable
  public CacheViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCachedBinding inflate(@NonNull LayoutInflater inflater) {
    // the default component is read but not passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Goes to the deprecated two-argument overload with a null component, giving a detached
    // layout.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentCachedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The null parent and false attachToRoot leave the inflated tree unattached until the caller
    // adds it.
    return ViewDataBinding.<FragmentCachedBinding>inflateInternal(inflater, R.layout.fragment_cached, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentCachedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is read but not passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Keeps the caller's parent and attach flag and forwards with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentCachedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // A non-null root supplies the layout parameters for the inflated FrameLayout; attachToRoot
    // also adds the view to it.
    return ViewDataBinding.<FragmentCachedBinding>inflateInternal(inflater, R.layout.fragment_cached, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentCachedBinding bind(@NonNull View view) {
    // the default component is read but not passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Forwards to the two-argument bind with a null component.
    return bind(view, null);
  }

  @NonNull
  @Deprecated
  public static FragmentCachedBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of an inflated fragment_cached layout; the returned binding is
    // cast to this type.
    return (FragmentCachedBinding)bind(bindingComponent, view, R.layout.fragment_cached);
  }
}
