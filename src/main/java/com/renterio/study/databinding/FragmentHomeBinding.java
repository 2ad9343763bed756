/*
 * Exposes the seven views of the fragment_home layout as final fields, plus one bindable
 * HomeViewModel slot. The views are a ConstraintLayout, a header LinearLayout, a consult
 * ImageView, a RecyclerView, a search RelativeLayout, a SwipeRefreshLayout and a CommonStateView.
 * The inflate overloads end in ViewDataBinding.inflateInternal with R.layout.fragment_home, and
 * the bind overloads end in ViewDataBinding.bind with that id, passing null when no component is
 * supplied. After inflating or binding, callers work through the fields and set the view model via
 * the subclass's setViewModel.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renterio.android_framework.widget.CommonStateView;
import com.pijiang.edu.R;

import app.course.browse.HomeViewModel;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final LinearLayout firstPageHeadLay;

  @NonNull
  public final ImageView ivConsultUs;

  @NonNull
  public final RecyclerView rvHome;

  @NonNull
  public final RelativeLayout searchBack;

  @NonNull
  public final SwipeRefreshLayout smartRefresh;

  @NonNull
  public final CommonStateView stateView;

  /**
   * Null until the subclass's setViewModel writes it; getViewModel returns it unchanged.
   */
  @Bindable
  public HomeViewModel mViewModel;

  /**
   * Takes the seven views in fixed parameter order and stores each in a final field. Two of the
   * views are layouts of different types, so a misordered caller would fail at the call's type
   * check rather than silently swapping fields.
   */
  public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraint, LinearLayout firstPageHeadLay, ImageView ivConsultUs,
      RecyclerView rvHome, RelativeLayout searchBack, SwipeRefreshLayout smartRefresh,
      CommonStateView stateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraint = constraint;
    this.firstPageHeadLay = firstPageHeadLay;
    this.ivConsultUs = ivConsultUs;
    this.rvHome = rvHome;
    this.searchBack = searchBack;
    this.smartRefresh = smartRefresh;
    this.stateView = stateView;
  }

  /**
   * Storage of the view model and any refresh on change are up to the subclass.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Uses a null component and keeps the caller's root and attach choice.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Goes through the two-argument overload, giving a parentless inflate with attachToRoot false.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // LayoutInflater attaches the result to root only when attachToRoot is true and root is
    // non-null; otherwise root can at most shape the layout parameters.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root view comes back without a parent, so the caller must attach it.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Passes a null component to the two-argument bind.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes R.layout.fragment_home resolves to this binding type, and the view must
    // already be inflated from that layout.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
