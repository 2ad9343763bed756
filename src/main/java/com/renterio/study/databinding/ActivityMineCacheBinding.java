/*
 * Declares the typed handle for the activity_mine_cache layout. It holds a back image, a tab
 * strip, a manage label, a title and a ViewPager2 as public final fields, plus a bindable
 * CacheViewModel. All of the static inflate and bind overloads end in the data binding library's
 * inflateInternal or bind, using this layout's resource id. The overloads that take no component
 * pass null for it. Subclasses supply setViewModel, and getViewModel just returns mViewModel.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pijiang.edu.R;

import app.ui.pages.mine.cache.CacheViewModel;

public abstract class ActivityMineCacheBinding extends ViewDataBinding {

  /**
   * Written only by the subclass's setViewModel and read by getViewModel; it stays null until a
   * view model is set.
   */
  @Bindable
  public CacheViewModel mViewModel;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TabLayout cacheTab;

  @NonNull
  public final TextView manage;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Stores each view exactly as given, so the argument order must match the subclass's casts,
   * which pass bindings[4] as cacheTab and bindings[2] as title.
   */
  public ActivityMineCacheBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, TabLayout cacheTab, TextView manage, TextView title, ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.cacheTab = cacheTab;
    this.manage = manage;
    this.title = title;
    this.viewPager2 = viewPager2;
  }

  public abstract void setViewModel(@Nullable CacheViewModel viewModel);

  @Nullable
  public CacheViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMineCacheBinding inflate(@NonNull LayoutInflater inflater) {
    // the default component is read but not passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // A null component resolves to the deprecated two-argument overload below, which inflates the
    // layout with no parent.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityMineCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the layout is inflated detached, so the caller
    // must add getRoot() to a container itself.
    return ViewDataBinding.<ActivityMineCacheBinding>inflateInternal(inflater, R.layout.activity_mine_cache, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityMineCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is read but not passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityMineCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When root is given, LayoutInflater uses it for the inflated view's layout parameters even if
    // attachToRoot is false.
    return ViewDataBinding.<ActivityMineCacheBinding>inflateInternal(inflater, R.layout.activity_mine_cache, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityMineCacheBinding bind(@NonNull View view) {
    // the default component is read but not passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @NonNull
  @Deprecated
  public static ActivityMineCacheBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of an inflated activity_mine_cache layout; the library's result is
    // cast to this type.
    return (ActivityMineCacheBinding)bind(bindingComponent, view, R.layout.activity_mine_cache);
  }
}
