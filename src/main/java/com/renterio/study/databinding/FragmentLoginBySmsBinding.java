/*
 * Exposes the six views of the fragment_login_by_sms layout as final fields, together with a
 * LoginViewModel slot, and provides static factories to inflate or bind that layout. The inflate
 * and bind methods without a component forward null to their deprecated counterparts. Those
 * counterparts hand R.layout.fragment_login_by_sms to the ViewDataBinding helpers and cast the
 * returned binding. setViewModel is left to the concrete subclass.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renterio.android_framework.widget.ClearableEditText;
import com.renterio.study.widget.GetSmsCodeTextView;
import com.renterio.study.widget.WaitingButtonView;
import com.pijiang.edu.R;

import app.account.LoginViewModel;

public abstract class FragmentLoginBySmsBinding extends ViewDataBinding {
  public final ClearableEditText etAccount;

  public final ClearableEditText etSms;

  public final LinearLayout etSmsLay;

  public final GetSmsCodeTextView tvGetSmsCode;

  public final WaitingButtonView tvLoginBtn;

  public final TextView tvTip;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; null until a model is
   * stored.
   */
  public LoginViewModel mViewModel;

  /**
   * Fields are assigned in parameter order, so the subclass must keep the two ClearableEditTexts,
   * etAccount and then etSms, in this order.
   */
  public FragmentLoginBySmsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearableEditText etAccount, ClearableEditText etSms, LinearLayout etSmsLay,
      GetSmsCodeTextView tvGetSmsCode, WaitingButtonView tvLoginBtn, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAccount = etAccount;
    this.etSms = etSms;
    this.etSmsLay = etSmsLay;
    this.tvGetSmsCode = tvGetSmsCode;
    this.tvLoginBtn = tvLoginBtn;
    this.tvTip = tvTip;
  }

  public abstract void setViewModel(LoginViewModel viewModel);

  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentLoginBySmsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // the default component is read, but null is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Passes the caller's parent and attachToRoot through with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static FragmentLoginBySmsBinding inflate(LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // The null resolves to the (LayoutInflater, Object) overload, so no parent is used and nothing
    // is attached.
    return inflate(inflater, null);
  }

  @Deprecated
  public static FragmentLoginBySmsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentLoginBySmsBinding>inflateInternal(inflater, R.layout.fragment_login_by_sms, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentLoginBySmsBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentLoginBySmsBinding>inflateInternal(inflater, R.layout.fragment_login_by_sms, null, false, component);
  }

  public static FragmentLoginBySmsBinding bind(View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentLoginBySmsBinding bind(View view, Object component) {
    // Finds or creates the binding for a view inflated from this layout and casts it to this type.
    return (FragmentLoginBySmsBinding)bind(component, view, R.layout.fragment_login_by_sms);
  }
}
