/*
 * Holds the views of the activity_pay layout together with a PayViewModel reference. The views are
 * a pay button, two CheckBox options each in its own LinearLayout row, the row container, a
 * countdown TextView, a protocol TextView and a CommonStateView. Subclasses supply the views
 * through the constructor and implement setViewModel. The static inflate and bind methods return
 * instances for R.layout.activity_pay by forwarding a null component to the deprecated overloads.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renterio.android_framework.widget.CommonStateView;
import com.pijiang.edu.R;

import app.pay.PayViewModel;

public abstract class ActivityPayBinding extends ViewDataBinding {

    /**
     * All view fields are final and set once in the constructor, so they always refer to the views
     * found at inflation.
     */
    public final Button btPay;

    public final CheckBox cbAlipay;

    public final CheckBox cbWechat;

    public final LinearLayout llAlipayItem;

    public final LinearLayout llPayItemContainer;

    public final LinearLayout llWechatItem;

    public final CommonStateView stateView;

    public final TextView tvCountdown;

    public final TextView tvProtocol;

    /**
     * Public and mutable, so code that writes it directly bypasses setViewModel in the subclass.
     */
    public PayViewModel mViewModel;

    public ActivityPayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btPay
        , CheckBox cbAlipay
        , CheckBox cbWechat
        , LinearLayout llAlipayItem
        , LinearLayout llPayItemContainer
        , LinearLayout llWechatItem
        , CommonStateView stateView
        , TextView tvCountdown
        , TextView tvProtocol
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btPay = btPay;
        this.cbAlipay = cbAlipay;
        this.cbWechat = cbWechat;
        this.llAlipayItem = llAlipayItem;
        this.llPayItemContainer = llPayItemContainer;
        this.llWechatItem = llWechatItem;
        this.stateView = stateView;
        this.tvCountdown = tvCountdown;
        this.tvProtocol = tvProtocol;
    }

    public abstract void setViewModel(PayViewModel ViewModel);

    public PayViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
     * layout parameters for the new root view.
     */
    public static ActivityPayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static ActivityPayBinding inflate(LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    public static ActivityPayBinding bind(View view) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static ActivityPayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityPayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_pay, root, attachToRoot, component);
    }
    /**
     * Same as the four-argument form with no parent and attachToRoot false.
     */
    @Deprecated
    public static ActivityPayBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityPayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_pay, null, false, component);
    }
    /**
     * Looks up the binding for an existing view by the activity_pay layout id and casts it to this
     * type.
     */
    @Deprecated
    public static ActivityPayBinding bind(View view, Object component) {
        return (ActivityPayBinding)bind(component, view, R.layout.activity_pay);
    }
}
