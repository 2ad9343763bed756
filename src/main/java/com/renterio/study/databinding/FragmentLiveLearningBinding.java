/*
 * Exposes the views of the fragment_live_learning layout as typed final fields, together with a
 * LearningStateViewModel slot, and provides static factories that create or attach a binding for
 * that layout. The inflate overloads without a component pass null on to the deprecated overloads.
 * Those overloads call ViewDataBinding.inflateInternal with R.layout.fragment_live_learning.
 * bind(View) forwards in the same way to ViewDataBinding.bind. A subclass supplies setViewModel
 * and hands the located views to the constructor.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renterio.android_framework.widget.CommonStateView;
import com.renterio.study.widget.StickyRecyclerView;
import com.pijiang.edu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.homework.upload.LearningStateViewModel;

public abstract class FragmentLiveLearningBinding extends ViewDataBinding {
  public final FrameLayout headerContainer;

  public final RelativeLayout root;

  public final StickyRecyclerView rvList1;

  public final SmartRefreshLayout smartRefresh;

  public final CommonStateView stateView;

  /**
   * Holds whatever setViewModel last stored; getViewModel returns it unchanged, so it stays null
   * until a model is set.
   */
  public LearningStateViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields this binding may
   * track; the views arrive already located and cast by the subclass.
   */
  public FragmentLiveLearningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout headerContainer, RelativeLayout root, StickyRecyclerView rvList1,
      SmartRefreshLayout smartRefresh, CommonStateView stateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerContainer = headerContainer;
    this.root = root;
    this.rvList1 = rvList1;
    this.smartRefresh = smartRefresh;
    this.stateView = stateView;
  }

  public abstract void setViewModel(LearningStateViewModel viewModel);

  public LearningStateViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentLiveLearningBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // the default component is read, but null is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Delegates with a null component, so only the caller's parent and attachToRoot choice shape
    // the inflation.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static FragmentLiveLearningBinding inflate(LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // The untyped null picks the (LayoutInflater, Object) overload, which inflates with no parent
    // and attachToRoot false.
    return inflate(inflater, null);
  }

  @Deprecated
  public static FragmentLiveLearningBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentLiveLearningBinding>inflateInternal(inflater, R.layout.fragment_live_learning, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentLiveLearningBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentLiveLearningBinding>inflateInternal(inflater, R.layout.fragment_live_learning, null, false, component);
  }

  public static FragmentLiveLearningBinding bind(View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentLiveLearningBinding bind(View view, Object component) {
    // Returns the binding the library holds or creates for an already inflated view of this
    // layout, cast to this type.
    return (FragmentLiveLearningBinding)bind(component, view, R.layout.fragment_live_learning);
  }
}
