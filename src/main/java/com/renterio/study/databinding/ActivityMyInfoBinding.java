/*
 * Gives typed access to the eight identified views of the activity_my_info layout, among them the
 * head image, subtitle text and three item rows, and keeps a MyInfoViewModel. The static inflate
 * and bind overloads all go through ViewDataBinding with R.layout.activity_my_info and cast the
 * result to this type. ActivityMyInfoBindingImpl finds the views and implements setViewModel. All
 * view fields are final and fixed at construction, so callers fill them in code rather than
 * through binding expressions.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renterio.study.module.mycenter.widget.MyCenterItemLay;
import com.pijiang.edu.R;

import app.mycenter.MyInfoViewModel;

public abstract class ActivityMyInfoBinding extends ViewDataBinding {
    /**
     * Null until assigned by setViewModel or directly; getViewModel returns it unchanged.
     */
    public MyInfoViewModel mViewModel;

    public final MyCenterItemLay account;

    /**
     * Typed as a plain View, so only base View methods are available without a cast.
     */
    public final View divider0;

    public final ImageView ivHead;

    public final LinearLayout llLay;

    public final ConstraintLayout myHeadLay;

    public final MyCenterItemLay myName;

    public final MyCenterItemLay mySex;

    public final TextView tvSubText;

    /**
     * The eight views are stored as passed. _localFieldCount is forwarded to ViewDataBinding, and
     * ActivityMyInfoBindingImpl passes 0. The parameters come in alphabetical field order, which
     * is not the order of the view ids.
     */
    public ActivityMyInfoBinding(Object _bindingComponent, View _root,
            int _localFieldCount, MyCenterItemLay account, View divider0,
            ImageView ivHead, LinearLayout llLay, ConstraintLayout myHeadLay,
            MyCenterItemLay myName, MyCenterItemLay mySex, TextView tvSubText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.account = account;
        this.divider0 = divider0;
        this.ivHead = ivHead;
        this.llLay = llLay;
        this.myHeadLay = myHeadLay;
        this.myName = myName;
        this.mySex = mySex;
        this.tvSubText = tvSubText;
    }

    public abstract void setViewModel(MyInfoViewModel viewModel);
    public MyInfoViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The literal null selects the deprecated Object overload, so the layout is inflated with no
     * parent.
     */
    public static ActivityMyInfoBinding inflate(LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * Forwards a null component. When attachToRoot is false, root only supplies layout parameters.
     */
    public static ActivityMyInfoBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static ActivityMyInfoBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityMyInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_info, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityMyInfoBinding inflate(LayoutInflater inflater,
            Object component) {
        return (ActivityMyInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_info, null, false, component);
    }

    /**
     * Binds a view already inflated from activity_my_info, using a null component.
     */
    public static ActivityMyInfoBinding bind(View view) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static ActivityMyInfoBinding bind(View view, Object component) {
        return (ActivityMyInfoBinding) ViewDataBinding.bind(component, view, R.layout.activity_my_info);
    }
}
