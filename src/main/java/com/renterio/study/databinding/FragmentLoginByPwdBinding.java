/*
 * Exposes the five views of the fragment_login_by_pwd layout as final fields, together with a
 * LoginViewModel slot, and offers static factories for that layout. The public inflate and bind
 * methods read the default component but forward null to their deprecated overloads. Those
 * overloads pass R.layout.fragment_login_by_pwd to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind and cast the result to this type. The subclass supplies setViewModel.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renterio.android_framework.widget.ClearableEditText;
import com.renterio.study.widget.PwdEditLay;
import com.renterio.study.widget.WaitingButtonView;
import com.pijiang.edu.R;

import app.account.LoginViewModel;

public abstract class FragmentLoginByPwdBinding extends ViewDataBinding {
  public final ClearableEditText etAccount;

  public final PwdEditLay pwdLay;

  public final TextView tvForget;

  public final WaitingButtonView tvLoginBtn;

  public final TextView tvRegister;

  /**
   * Holds the model last given to setViewModel; getViewModel returns it, or null if none was set.
   */
  public LoginViewModel mViewModel;

  /**
   * Fields are assigned in parameter order, so the subclass must pass the two TextViews, tvForget
   * and tvRegister, in this exact order.
   */
  public FragmentLoginByPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearableEditText etAccount, PwdEditLay pwdLay, TextView tvForget,
      WaitingButtonView tvLoginBtn, TextView tvRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAccount = etAccount;
    this.pwdLay = pwdLay;
    this.tvForget = tvForget;
    this.tvLoginBtn = tvLoginBtn;
    this.tvRegister = tvRegister;
  }

  public abstract void setViewModel(LoginViewModel viewModel);

  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentLoginByPwdBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // the default component is read, but null is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Keeps the caller's parent and attachToRoot and supplies a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static FragmentLoginByPwdBinding inflate(LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // The null picks the (LayoutInflater, Object) overload, inflating with no parent and
    // attachToRoot false.
    return inflate(inflater, null);
  }

  @Deprecated
  public static FragmentLoginByPwdBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentLoginByPwdBinding>inflateInternal(inflater, R.layout.fragment_login_by_pwd, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentLoginByPwdBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentLoginByPwdBinding>inflateInternal(inflater, R.layout.fragment_login_by_pwd, null, false, component);
  }

  public static FragmentLoginByPwdBinding bind(View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentLoginByPwdBinding bind(View view, Object component) {
    // Looks up or creates the binding for a view already inflated from this layout and casts it to
    // this type.
    return (FragmentLoginByPwdBinding)bind(component, view, R.layout.fragment_login_by_pwd);
  }
}
