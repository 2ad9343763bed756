/*
 * Declares the typed handle for the learning-detail layout: seven named views, including a refresh
 * layout, a list, a title bar and a state view, plus a HandHomeWorkViewModel slot. The constructor
 * receives every view ready-made and stores it in a final field, so callers reach views through
 * these fields rather than by id lookups. Every inflate overload ends in inflateInternal with
 * R.layout.activity_learning_detail, and every bind overload ends in the base lookup for that same
 * layout. The non-deprecated forms always pass a null component.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renterio.android_framework.widget.CommonStateView;
import com.pijiang.edu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.homework.upload.HandHomeWorkViewModel;

public abstract class ActivityLearningDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView ivMenu;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final CommonStateView stateView;

  @NonNull
  public final LinearLayout titleLay;

  @NonNull
  public final TextView tvTitle;

  /**
   * Set only through the subclass's setViewModel, and null until that runs.
   */
  public HandHomeWorkViewModel mViewModel;

  public ActivityLearningDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, TextView ivMenu, RecyclerView recyclerView,
      SmartRefreshLayout smartRefresh, CommonStateView stateView, LinearLayout titleLay,
      TextView tvTitle) {
    // The local field count is passed straight to the base class; the subclass passes 0, so it
    // observes no model fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivMenu = ivMenu;
    this.recyclerView = recyclerView;
    this.smartRefresh = smartRefresh;
    this.stateView = stateView;
    this.titleLay = titleLay;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable HandHomeWorkViewModel viewModel);

  @Nullable
  public HandHomeWorkViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLearningDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Delegates with a null component, so the default component fetched above does not affect the
    // result.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityLearningDetailBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityLearningDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_learning_detail. With attachToRoot true, the new view is added to root,
    // and the binding for it is returned.
    return ViewDataBinding.<ActivityLearningDetailBinding>inflateInternal(inflater, R.layout.activity_learning_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLearningDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLearningDetailBinding>inflateInternal(inflater, R.layout.activity_learning_detail, null, false, component);
  }

  public static ActivityLearningDetailBinding bind(@NonNull View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Same as the two-argument form with no component.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityLearningDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view inflated from activity_learning_detail.
    return (ActivityLearningDetailBinding)bind(component, view, R.layout.activity_learning_detail);
  }
}
