/*
 * Declares the typed handle for the newer learning-detail layout: ten named views, covering a
 * title, tabs with a pager, a probation-end block with image, texts and button, and a state view,
 * plus a DetailViewModel slot. The constructor stores each given view in a final field, so the set
 * of views is fixed for the binding's life. Each inflate overload ends in inflateInternal with
 * R.layout.activity_learning_detail_new. Each bind overload ends in the base lookup for that same
 * layout, and the non-deprecated forms always pass a null component.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.renterio.android_framework.widget.CommonStateView;
import com.google.android.material.tabs.TabLayout;
import com.pijiang.edu.R;

import app.learning.detail.DetailViewModel;

public abstract class ActivityLearningDetailNewBinding extends ViewDataBinding {
  @NonNull
  public final Button btnProbationAction;

  /**
   * A plain View with no subtype, so only generic View calls apply.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivImage;

  /**
   * A ConstraintLayout that holds its own child views; showing or hiding it affects all of them
   * together.
   */
  @NonNull
  public final ConstraintLayout probationEndLay;

  @NonNull
  public final CommonStateView stateView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvProbationContent;

  @NonNull
  public final TextView tvProbationTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Written only by the subclass's setViewModel, and null until called.
   */
  public DetailViewModel mViewModel;

  public ActivityLearningDetailNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnProbationAction, View divider, ImageView ivImage,
      ConstraintLayout probationEndLay, CommonStateView stateView, TabLayout tabLayout,
      TextView tvProbationContent, TextView tvProbationTime, TextView tvTitle, ViewPager viewpager) {
    // The local field count goes straight to the base class; the shown subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnProbationAction = btnProbationAction;
    this.divider = divider;
    this.ivImage = ivImage;
    this.probationEndLay = probationEndLay;
    this.stateView = stateView;
    this.tabLayout = tabLayout;
    this.tvProbationContent = tvProbationContent;
    this.tvProbationTime = tvProbationTime;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  public abstract void setViewModel(@Nullable DetailViewModel viewModel);

  @Nullable
  public DetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLearningDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Delegates with a null component, so the default component fetched above does not change the
    // result.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityLearningDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityLearningDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_learning_detail_new. With attachToRoot true, the new view is also added to
    // root.
    return ViewDataBinding.<ActivityLearningDetailNewBinding>inflateInternal(inflater, R.layout.activity_learning_detail_new, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLearningDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLearningDetailNewBinding>inflateInternal(inflater, R.layout.activity_learning_detail_new, null, false, component);
  }

  public static ActivityLearningDetailNewBinding bind(@NonNull View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Same as the two-argument form with no component.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityLearningDetailNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view inflated from activity_learning_detail_new.
    return (ActivityLearningDetailNewBinding)bind(component, view, R.layout.activity_learning_detail_new);
  }
}
