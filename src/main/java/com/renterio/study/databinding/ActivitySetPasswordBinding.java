/*
 * Declares the typed binding for activity_set_password: final references to a close ImageView, a
 * PwdEditLay, a WaitingButtonView and two TextViews, plus a LoginViewModel slot. The inflate and
 * bind factories resolve to ViewDataBinding.inflateInternal or ViewDataBinding.bind with that
 * layout id. The non-deprecated overloads forward a null component.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renterio.study.widget.PwdEditLay;
import com.renterio.study.widget.WaitingButtonView;
import com.pijiang.edu.R;

import app.account.LoginViewModel;

public abstract class ActivitySetPasswordBinding extends ViewDataBinding {
    public final ImageView ivClose;
    /**
     * Written by setViewModel in the subclass; getViewModel returns it unchanged, null until set.
     */
    public LoginViewModel mViewModel;
    /**
     * The subclass also clears this view's tag after lookup and styles it during executeBindings.
     */
    public final PwdEditLay pwdLay;
    public final WaitingButtonView tvConfirmBtn;
    public final TextView tvTip;
    public final TextView tvWelcomeTip;

    /**
     * The subclass implementation stores the model and does not trigger a rebind.
     */
    public abstract void setViewModel(LoginViewModel loginViewModel);

    /**
     * Parameters arrive in superclass order; the subclass maps its bindings array indices onto
     * this order.
     */
    public ActivitySetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose2, PwdEditLay pwdLay2, WaitingButtonView tvConfirmBtn2, TextView tvTip2, TextView tvWelcomeTip2) {
        super(_bindingComponent, _root, _localFieldCount);

        this.ivClose = ivClose2;
        this.pwdLay = pwdLay2;
        this.tvConfirmBtn = tvConfirmBtn2;
        this.tvTip = tvTip2;
        this.tvWelcomeTip = tvWelcomeTip2;
    }

    /**
     * Delegates with a null component; attachToRoot decides whether the view is added to root.
     */
    public static ActivitySetPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent bindingComponentHolder = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, (Object) null);
    }

    @Deprecated
    public static ActivitySetPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivitySetPasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_set_password, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, leaving attachment to the caller.
     */
    public static ActivitySetPasswordBinding inflate(LayoutInflater inflater) {
        DataBindingComponent bindingComponentHolder = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, (Object) null);
    }

    @Deprecated
    public static ActivitySetPasswordBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivitySetPasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_set_password, (ViewGroup) null, false, component);
    }

    /**
     * Binds an already inflated activity_set_password view; the cast fails if the library maps the
     * layout to another class.
     */
    public static ActivitySetPasswordBinding bind(View view) {
        DataBindingComponent bindingComponentHolder = DataBindingUtil.getDefaultComponent();
        return bind(view, (Object) null);
    }

    @Deprecated
    public static ActivitySetPasswordBinding bind(View view, Object component) {
        return (ActivitySetPasswordBinding) ViewDataBinding.bind(component, view, R.layout.activity_set_password);
    }

    /**
     * Returns the stored model, which may be null.
     */
    public LoginViewModel getViewModel() {
        return this.mViewModel;
    }
}
