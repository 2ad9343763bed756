/*
 * Base type for the binding of the activity_exchange_success layout. It exposes an image view and
 * two text views as final fields set once in the constructor, and keeps a mutable
 * CouponExchangeViewModel reference. Every static inflate and bind overload is routed to
 * ViewDataBinding with the activity_exchange_success layout id, and the overloads without a
 * component argument delegate with null.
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

import app.mycenter.CouponExchangeViewModel;

import com.pijiang.edu.R;

public abstract class ActivityExchangeSuccessBinding extends ViewDataBinding {
    public final ImageView ivImage;
    /**
     * Written by the subclass's setViewModel and read back by getViewModel; null until a view
     * model is set.
     */
    public CouponExchangeViewModel mViewModel;
    public final TextView tvBack;
    public final TextView tvSeeCourse;

    public abstract void setViewModel(CouponExchangeViewModel couponExchangeViewModel);

    public CouponExchangeViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * The subclass must pass the views in the order ivImage, tvBack, tvSeeCourse; swapping the two
     * TextView arguments would still compile but bind the wrong views.
     */
    public ActivityExchangeSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivImage, TextView tvBack, TextView tvSeeCourse) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
        this.tvBack = tvBack;
        this.tvSeeCourse = tvSeeCourse;
    }

    public static ActivityExchangeSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Reads the default binding component; the value itself is not used.
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Delegates with a null component; attachToRoot decides whether the inflated view is added
        // to root.
        return inflate(inflater, root, attachToRoot, (Object) null);
    }

    @Deprecated
    public static ActivityExchangeSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityExchangeSuccessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_exchange_success, root, attachToRoot, component);
    }

    public static ActivityExchangeSuccessBinding inflate(LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, (Object) null);
    }

    @Deprecated
    public static ActivityExchangeSuccessBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent, so the result is not attached anywhere.
        return (ActivityExchangeSuccessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_exchange_success, (ViewGroup) null, false, component);
    }

    public static ActivityExchangeSuccessBinding bind(View view) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return bind(view, (Object) null);
    }

    @Deprecated
    public static ActivityExchangeSuccessBinding bind(View view, Object component) {
        // Returns the binding for an existing view, which should be the root of
        // activity_exchange_success.
        return (ActivityExchangeSuccessBinding) ViewDataBinding.bind(component, view, R.layout.activity_exchange_success);
    }
}
