/*
 * Base type for the binding of the activity_exchange_hone layout: it holds the MyInfoViewModel
 * reference and offers static inflate and bind entry points. Each ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The overloads
 * without a component pass null, and the cast of each result assumes the layout resolves to this
 * type.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mycenter.MyInfoViewModel;

import com.pijiang.edu.R;

public abstract class ActivityExchangeHoneBinding extends ViewDataBinding {
    /**
     * Public and mutable; the subclass's setViewModel writes it and getViewModel returns it
     * unchanged, possibly null.
     */
    public MyInfoViewModel mViewModel;

    public abstract void setViewModel(MyInfoViewModel myInfoViewModel);

    public MyInfoViewModel getViewModel() {
        return this.mViewModel;
    }

    public ActivityExchangeHoneBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static ActivityExchangeHoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Reads the default binding component; the value itself is not used.
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Delegates with a null component; attachToRoot decides whether the inflated view is added
        // to root.
        return inflate(inflater, root, attachToRoot, (Object) null);
    }

    @Deprecated
    public static ActivityExchangeHoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityExchangeHoneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_exchange_hone, root, attachToRoot, component);
    }

    public static ActivityExchangeHoneBinding inflate(LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, (Object) null);
    }

    @Deprecated
    public static ActivityExchangeHoneBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given, so the layout is inflated detached and attachToRoot is fixed at
        // false.
        return (ActivityExchangeHoneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_exchange_hone, (ViewGroup) null, false, component);
    }

    public static ActivityExchangeHoneBinding bind(View view) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return bind(view, (Object) null);
    }

    @Deprecated
    public static ActivityExchangeHoneBinding bind(View view, Object component) {
        // view is expected to be the root of an activity_exchange_hone layout.
        return (ActivityExchangeHoneBinding) ViewDataBinding.bind(component, view, R.layout.activity_exchange_hone);
    }
}
