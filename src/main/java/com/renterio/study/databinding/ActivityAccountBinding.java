/*
 * Holds the account layout's four views as final fields set once by a subclass constructor, plus
 * the login model in mViewModel, which subclasses fill through setViewModel and getViewModel
 * returns.
 */
package com.renterio.study.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.renterio.study.module.account.widget.MoreLoginView;

import app.account.LoginViewModel;

/**
 * Binding for the activity_account layout (the class was missing; its fields are the ones AccountActivity uses):
 * the close button, the row of other login ways, the terms sentence and its check box.
 */
public abstract class ActivityAccountBinding extends ViewDataBinding {
  public final CheckBox cbCheckBox;

  public final ImageView ivClose;

  public final MoreLoginView moreLoginView;

  public final TextView tvProtocol;

  public LoginViewModel mViewModel;

  /**
   * Protected, so only a subclass builds it; the views arrive as check box, close button,
   * more-login row, protocol text, in that order.
   */
  protected ActivityAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbCheckBox, ImageView ivClose, MoreLoginView moreLoginView, TextView tvProtocol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbCheckBox = cbCheckBox;
    this.ivClose = ivClose;
    this.moreLoginView = moreLoginView;
    this.tvProtocol = tvProtocol;
  }

  public abstract void setViewModel(LoginViewModel viewModel);

  public LoginViewModel getViewModel() {
    return mViewModel;
  }
}
