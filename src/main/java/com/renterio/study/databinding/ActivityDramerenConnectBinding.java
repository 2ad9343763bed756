/*
 * Abstract binding for the connect screen layout: it holds nine final references to the layout's
 * button, text views and constraint groups, plus a public view model field. Its static factories
 * create an instance either by inflating activity_drameren_connect or by binding a view tree that
 * is already inflated. The factories without a component argument pass null on to the deprecated
 * overloads, which hand the layout id to ViewDataBinding.inflateInternal or to the base bind
 * lookup. The concrete subclass supplies the views from its own constructor and implements
 * setViewModel.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

import app.drameren.callback.DrameRenViewModel;

/**
 * Binding for R.layout.activity_drameren_connect. The view fields are set once in the constructor
 * and never change. mViewModel is written only through setViewModel.
 */
public abstract class ActivityDramerenConnectBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConnect;

  @NonNull
  public final Group group1;

  @NonNull
  public final Group group2;

  @NonNull
  public final TextView tvOtherPrompt;

  @NonNull
  public final TextView tvOtherTitle;

  @NonNull
  public final TextView tvOtherWarning;

  @NonNull
  public final TextView tvSuccessName;

  @NonNull
  public final TextView tvSuccessPrompt;

  @NonNull
  public final TextView tvSuccessTitle;

  public DrameRenViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, and the subclass
   * passes 0. Each view argument is stored exactly as given, so the caller decides which mapped
   * view lands in which field.
   */
  public ActivityDramerenConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConnect, Group group1, Group group2, TextView tvOtherPrompt, TextView tvOtherTitle,
      TextView tvOtherWarning, TextView tvSuccessName, TextView tvSuccessPrompt,
      TextView tvSuccessTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConnect = btnConnect;
    this.group1 = group1;
    this.group2 = group2;
    this.tvOtherPrompt = tvOtherPrompt;
    this.tvOtherTitle = tvOtherTitle;
    this.tvOtherWarning = tvOtherWarning;
    this.tvSuccessName = tvSuccessName;
    this.tvSuccessPrompt = tvSuccessPrompt;
    this.tvSuccessTitle = tvSuccessTitle;
  }

  public abstract void setViewModel(@Nullable DrameRenViewModel viewModel);

  /**
   * Returns the reference that setViewModel last stored, or null if none has been stored yet.
   */
  @Nullable
  public DrameRenViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDramerenConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Forwards a null component to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityDramerenConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root; when it is false, root only
    // supplies layout parameters and the tree stays detached.
    return ViewDataBinding.<ActivityDramerenConnectBinding>inflateInternal(inflater, R.layout.activity_drameren_connect, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDramerenConnectBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Forwards to the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityDramerenConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDramerenConnectBinding>inflateInternal(inflater, R.layout.activity_drameren_connect, null, false, component);
  }

  public static ActivityDramerenConnectBinding bind(@NonNull View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Forwards a null component to the deprecated overload below.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityDramerenConnectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view tree was inflated from activity_drameren_connect.
    return (ActivityDramerenConnectBinding)bind(component, view, R.layout.activity_drameren_connect);
  }
}
