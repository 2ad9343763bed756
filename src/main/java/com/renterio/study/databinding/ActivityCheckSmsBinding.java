/*
 * Exposes the SMS check screen's views as final fields: the account and code inputs, the row that
 * wraps the code input, the close icon, the code-request and confirm controls, and a welcome text.
 * The constructor copies the views it receives. Each static inflate and bind method ends in a
 * deprecated overload that gives the activity_check_sms layout to the base class. A subclass
 * implements setViewModel for the LoginViewModel, and getViewModel returns the stored instance.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public abstract class ActivityCheckSmsBinding extends ViewDataBinding {
  public final ClearableEditText etAccount;

  public final ClearableEditText etSms;

  public final LinearLayout etSmsLay;

  public final ImageView ivClose;

  public final WaitingButtonView tvConfirmBtn;

  public final GetSmsCodeTextView tvGetSmsCode;

  public final TextView tvWelcomeTip;

  /**
   * Written by the subclass's setViewModel. It stays null until a LoginViewModel is supplied.
   */
  public LoginViewModel mViewModel;

  public ActivityCheckSmsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearableEditText etAccount, ClearableEditText etSms, LinearLayout etSmsLay,
      ImageView ivClose, WaitingButtonView tvConfirmBtn, GetSmsCodeTextView tvGetSmsCode,
      TextView tvWelcomeTip) {
    // The base constructor runs first; after that, every view argument is assigned exactly once to
    // its final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.etAccount = etAccount;
    this.etSms = etSms;
    this.etSmsLay = etSmsLay;
    this.ivClose = ivClose;
    this.tvConfirmBtn = tvConfirmBtn;
    this.tvGetSmsCode = tvGetSmsCode;
    this.tvWelcomeTip = tvWelcomeTip;
  }

  public abstract void setViewModel(LoginViewModel viewModel);

  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  public static ActivityCheckSmsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // the default component is read but not passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Uses a null component; the four-argument overload below performs the actual inflation.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ActivityCheckSmsBinding inflate(LayoutInflater inflater) {
    // the default component is read but not passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Inflates without a parent and with attachToRoot false, so the caller must attach the
    // returned root view.
    return inflate(inflater, null);
  }

  public static ActivityCheckSmsBinding bind(View view) {
    // the default component is read but not passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Binds a hierarchy already inflated from activity_check_sms instead of creating one.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityCheckSmsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Hands the activity_check_sms layout id to the base class together with the caller's parent
    // and attach choice.
    return ViewDataBinding.<ActivityCheckSmsBinding>inflateInternal(inflater, R.layout.activity_check_sms, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityCheckSmsBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityCheckSmsBinding>inflateInternal(inflater, R.layout.activity_check_sms, null, false, component);
  }

  @Deprecated
  public static ActivityCheckSmsBinding bind(View view, Object component) {
    // Casts the general binding returned by the base class to this screen's type.
    return (ActivityCheckSmsBinding)bind(component, view, R.layout.activity_check_sms);
  }
}
