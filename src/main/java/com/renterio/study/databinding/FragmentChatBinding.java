/*
 * Exposes the views of the fragment_chat layout as final fields: a FrameLayout container, a
 * RecyclerView, a SmartRefreshLayout and a failure-hint TextView. It also holds one bindable
 * LiveViewModel slot. The inflate overloads without a component argument pass null and end in
 * ViewDataBinding.inflateInternal with R.layout.fragment_chat, and the bind overloads end in
 * ViewDataBinding.bind with the same id. Views are reached through these fields once inflate or
 * bind returns, and the view model is stored only by whatever subclass implements setViewModel.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renterio.study.module.live.viewmodel.LiveViewModel;
import com.pijiang.edu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentChatBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flVideoListContainer;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvFailedHint;

  /**
   * Null until a subclass's setViewModel writes it; getViewModel returns it as is.
   */
  @Bindable
  public LiveViewModel mViewModel;

  /**
   * Receives the four views in this fixed parameter order and keeps each in a final field, so they
   * cannot be swapped after construction.
   */
  public FragmentChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flVideoListContainer, RecyclerView rvList, SmartRefreshLayout smartRefresh,
      TextView tvFailedHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flVideoListContainer = flVideoListContainer;
    this.rvList = rvList;
    this.smartRefresh = smartRefresh;
    this.tvFailedHint = tvFailedHint;
  }

  /**
   * Left abstract, so storing and any refresh behaviour for the view model belong to the subclass.
   */
  public abstract void setViewModel(@Nullable LiveViewModel viewModel);

  @Nullable
  public LiveViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Supplies a null component and keeps the caller's root and attach choice.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Goes through the two-argument overload, which inflates with no parent and attachToRoot
    // false.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, LayoutInflater attaches the new view to
    // root.
    return ViewDataBinding.<FragmentChatBinding>inflateInternal(inflater, R.layout.fragment_chat, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached; the caller must add the returned root to a container.
    return ViewDataBinding.<FragmentChatBinding>inflateInternal(inflater, R.layout.fragment_chat, null, false, component);
  }

  public static FragmentChatBinding bind(@NonNull View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on R.layout.fragment_chat resolving to this binding type.
    return (FragmentChatBinding)bind(component, view, R.layout.fragment_chat);
  }
}
