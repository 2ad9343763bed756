/*
 * Exposes the three views of the fragment_message_list layout as final fields, together with a
 * MessageViewModel slot, and offers static factories for that layout. The inflate and bind
 * overloads without a component read the default component but pass null to the deprecated
 * overloads. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_message_list and cast the result. A subclass implements setViewModel.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renterio.android_framework.widget.CommonStateView;
import com.pijiang.edu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.message.ui.MessageViewModel;

public abstract class FragmentMessageListBinding extends ViewDataBinding {
  public final RecyclerView rvList;

  public final SmartRefreshLayout smartRefresh;

  public final CommonStateView stateView;

  /**
   * Holds the model from the last setViewModel call; getViewModel returns it, or null before any
   * model is set.
   */
  public MessageViewModel mViewModel;

  /**
   * The subclass supplies the views already located and cast; they are stored in parameter order.
   */
  public FragmentMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvList, SmartRefreshLayout smartRefresh, CommonStateView stateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.smartRefresh = smartRefresh;
    this.stateView = stateView;
  }

  public abstract void setViewModel(MessageViewModel viewModel);

  public MessageViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentMessageListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // the default component is read, but null is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Forwards the caller's parent and attachToRoot with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static FragmentMessageListBinding inflate(LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // The untyped null chooses the (LayoutInflater, Object) overload, inflating without a parent
    // and unattached.
    return inflate(inflater, null);
  }

  @Deprecated
  public static FragmentMessageListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentMessageListBinding>inflateInternal(inflater, R.layout.fragment_message_list, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentMessageListBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentMessageListBinding>inflateInternal(inflater, R.layout.fragment_message_list, null, false, component);
  }

  public static FragmentMessageListBinding bind(View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentMessageListBinding bind(View view, Object component) {
    // Returns the binding the library finds or creates for an existing view of this layout, cast
    // to this type.
    return (FragmentMessageListBinding)bind(component, view, R.layout.fragment_message_list);
  }
}
