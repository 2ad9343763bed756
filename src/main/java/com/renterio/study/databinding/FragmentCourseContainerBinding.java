/*
 * Exposes the eleven views of the fragment_course_container layout as final fields, plus one
 * bindable HomeViewModel2 slot. The views include header and grade rows, several ImageViews, a
 * StickyRecyclerView, a SmartRefreshLayout, a CommonStateView and a current-grade TextView. Every
 * static inflate and bind overload ends in a ViewDataBinding call keyed to
 * R.layout.fragment_course_container, with null passed when no component argument is given.
 * Callers inflate or bind, then use the fields and set the view model through the subclass's
 * setViewModel.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renterio.android_framework.widget.CommonStateView;
import com.renterio.study.widget.StickyRecyclerView;
import com.pijiang.edu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.course.browse.HomeViewModel2;

public abstract class FragmentCourseContainerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout firstPageHeadLay;

  @NonNull
  public final LinearLayout frameLayGrade;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final ImageView ivConsultUs;

  @NonNull
  public final ImageView ivGotoTop;

  @NonNull
  public final ImageView qrcodeScan;

  @NonNull
  public final StickyRecyclerView rvList;

  @NonNull
  public final LinearLayout searchBack;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final CommonStateView stateView;

  @NonNull
  public final TextView tvCurrentGrade;

  /**
   * Stays null until the subclass's setViewModel assigns it; getViewModel hands it back unchanged.
   */
  @Bindable
  public HomeViewModel2 mViewModel;

  /**
   * Takes all eleven views in a fixed parameter order and stores each once in a final field. A
   * caller passing them in a different order would put views in the wrong fields, because several
   * share a type (three LinearLayouts, four ImageViews).
   */
  public FragmentCourseContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout firstPageHeadLay, LinearLayout frameLayGrade,
      ImageView ivArrowDown, ImageView ivConsultUs, ImageView ivGotoTop, ImageView qrcodeScan,
      StickyRecyclerView rvList, LinearLayout searchBack, SmartRefreshLayout smartRefresh,
      CommonStateView stateView, TextView tvCurrentGrade) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstPageHeadLay = firstPageHeadLay;
    this.frameLayGrade = frameLayGrade;
    this.ivArrowDown = ivArrowDown;
    this.ivConsultUs = ivConsultUs;
    this.ivGotoTop = ivGotoTop;
    this.qrcodeScan = qrcodeScan;
    this.rvList = rvList;
    this.searchBack = searchBack;
    this.smartRefresh = smartRefresh;
    this.stateView = stateView;
    this.tvCurrentGrade = tvCurrentGrade;
  }

  /**
   * Left to the subclass, which decides whether setting the model does more than store it.
   */
  public abstract void setViewModel(@Nullable HomeViewModel2 viewModel);

  @Nullable
  public HomeViewModel2 getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCourseContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Uses a null component, keeping the caller's root and attach choice.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentCourseContainerBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Routes through the two-argument overload, so the view is inflated without a parent and not
    // attached.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentCourseContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Following LayoutInflater rules, the new view is added to root only when attachToRoot is true
    // and root is non-null.
    return ViewDataBinding.<FragmentCourseContainerBinding>inflateInternal(inflater, R.layout.fragment_course_container, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCourseContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root has no parent; the caller attaches it.
    return ViewDataBinding.<FragmentCourseContainerBinding>inflateInternal(inflater, R.layout.fragment_course_container, null, false, component);
  }

  public static FragmentCourseContainerBinding bind(@NonNull View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Passes a null component to the two-argument bind.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentCourseContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on R.layout.fragment_course_container resolving to this binding type.
    return (FragmentCourseContainerBinding)bind(component, view, R.layout.fragment_course_container);
  }
}
