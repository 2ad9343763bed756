/*
 * Exposes the four views of the fragment_live_test layout as final fields, together with a
 * LiveViewModel slot. Static factories either inflate that layout or bind an existing view of it.
 * Each public factory reads the default component but forwards null to a deprecated overload. That
 * overload passes R.layout.fragment_live_test to the ViewDataBinding helpers and casts the result.
 * The concrete subclass implements setViewModel.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renterio.study.module.live.viewmodel.LiveViewModel;
import com.renterio.study.webview.BaseWebView;
import com.pijiang.edu.R;

public abstract class FragmentLiveTestBinding extends ViewDataBinding {
  public final ConstraintLayout liveTestLay;

  public final ConstraintLayout liveTestOutsideLay;

  public final BaseWebView liveWebView;

  public final TextView tvLiveTestBtn;

  /**
   * Set only through setViewModel in a subclass; getViewModel returns it, null before any model is
   * stored.
   */
  public LiveViewModel mViewModel;

  /**
   * The subclass passes the located views in the same order as these parameters; swapping two of
   * the same type, such as the two ConstraintLayouts, would silently swap the fields.
   */
  public FragmentLiveTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout liveTestLay, ConstraintLayout liveTestOutsideLay, BaseWebView liveWebView,
      TextView tvLiveTestBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveTestLay = liveTestLay;
    this.liveTestOutsideLay = liveTestOutsideLay;
    this.liveWebView = liveWebView;
    this.tvLiveTestBtn = tvLiveTestBtn;
  }

  public abstract void setViewModel(LiveViewModel viewModel);

  public LiveViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentLiveTestBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // the default component is read, but null is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Forwards the caller's parent and attachToRoot unchanged, with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static FragmentLiveTestBinding inflate(LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // The null argument resolves to the (LayoutInflater, Object) overload, so the view is inflated
    // with no parent and is not attached.
    return inflate(inflater, null);
  }

  @Deprecated
  public static FragmentLiveTestBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentLiveTestBinding>inflateInternal(inflater, R.layout.fragment_live_test, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentLiveTestBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentLiveTestBinding>inflateInternal(inflater, R.layout.fragment_live_test, null, false, component);
  }

  public static FragmentLiveTestBinding bind(View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentLiveTestBinding bind(View view, Object component) {
    // Lets the library find or create the binding for a view already inflated from this layout,
    // then casts it to this type.
    return (FragmentLiveTestBinding)bind(component, view, R.layout.fragment_live_test);
  }
}
