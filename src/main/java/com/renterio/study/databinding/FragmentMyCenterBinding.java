/*
 * Declares the typed view references and factory methods for the fragment_my_center layout; a
 * concrete subclass does the view lookup and binding. Callers get an instance through inflate or
 * bind, which hand the layout id to ViewDataBinding and cast the result. The subclass constructor
 * passes every view into this class's constructor in a fixed parameter order. The
 * RedPacketViewModel sits in a public field, read through getViewModel and written through the
 * abstract setViewModel, so the subclass decides how a new model affects binding.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renterio.android_framework.widget.CommonStateView;
import com.renterio.study.module.mycenter.widget.MyCenterDotLay;
import com.renterio.study.module.mycenter.widget.MyCenterItemLay;
import com.pijiang.edu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.mycenter.RedPacketViewModel;

public abstract class FragmentMyCenterBinding extends ViewDataBinding {
    public final ImageView ivArrow;
    public final LinearLayout llCoupon;
    public final LinearLayout llSetting;
    /**
     * Holds the last model passed to setViewModel; it is null until one is set.
     */
    public RedPacketViewModel mViewModel;
    public final MyCenterItemLay myAbout;
    public final MyCenterItemLay myAnswer;
    public final MyCenterDotLay myCollection;
    public final MyCenterDotLay myCoupon;
    public final MyCenterDotLay myExchange;
    public final MyCenterItemLay myEyeshield;
    public final MyCenterItemLay myFlow;
    public final ImageView myHead;
    public final ConstraintLayout myInfo;
    public final TextView myName;
    public final MyCenterDotLay myOrder;
    public final MyCenterItemLay mySettings;
    public final TextView myTip;
    public final SmartRefreshLayout refreshLayout;
    public final CommonStateView stateView;
    public final ScrollView svScrollView;

    /**
     * Parameters must keep exactly this order, because the subclass passes array entries by
     * position. Swapping two views of the same type, such as the two LinearLayouts or the five
     * MyCenterItemLays, would still compile but wire the wrong view to a field. The int is passed
     * unchanged to ViewDataBinding.
     */
    public FragmentMyCenterBinding(Object obj, View view, int i, ImageView imageView, LinearLayout linearLayout, LinearLayout linearLayout2, MyCenterItemLay myCenterItemLay, MyCenterItemLay myCenterItemLay2, MyCenterDotLay myCenterDotLay, MyCenterDotLay myCenterDotLay2, MyCenterDotLay myCenterDotLay3, MyCenterItemLay myCenterItemLay3, MyCenterItemLay myCenterItemLay4, ImageView imageView2, ConstraintLayout constraintLayout, TextView textView, MyCenterDotLay myCenterDotLay4, MyCenterItemLay myCenterItemLay5, TextView textView2, SmartRefreshLayout smartRefreshLayout, CommonStateView commonStateView, ScrollView scrollView) {
        super(obj, view, i);
        this.ivArrow = imageView;
        this.llCoupon = linearLayout;
        this.llSetting = linearLayout2;
        this.myAbout = myCenterItemLay;
        this.myAnswer = myCenterItemLay2;
        this.myCollection = myCenterDotLay;
        this.myCoupon = myCenterDotLay2;
        this.myExchange = myCenterDotLay3;
        this.myEyeshield = myCenterItemLay3;
        this.myFlow = myCenterItemLay4;
        this.myHead = imageView2;
        this.myInfo = constraintLayout;
        this.myName = textView;
        this.myOrder = myCenterDotLay4;
        this.mySettings = myCenterItemLay5;
        this.myTip = textView2;
        this.refreshLayout = smartRefreshLayout;
        this.stateView = commonStateView;
        this.svScrollView = scrollView;
    }

    /**
     * Binds an already inflated view of fragment_my_center by delegating to the two-argument form
     * with a null component.
     */
    public static FragmentMyCenterBinding bind(View view) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    /**
     * z is the attach-to-parent flag handed to the inflater; when it is false, viewGroup only
     * supplies layout params and the root is not added to it.
     */
    public static FragmentMyCenterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    public RedPacketViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Implemented by the subclass, which only stores the model.
     */
    public abstract void setViewModel(RedPacketViewModel redPacketViewModel);

    @Deprecated
    public static FragmentMyCenterBinding bind(View view, Object obj) {
        // The cast assumes the view was inflated from fragment_my_center, so the returned binding
        // is the class registered for that layout id.
        return (FragmentMyCenterBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_my_center);
    }

    @Deprecated
    public static FragmentMyCenterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (FragmentMyCenterBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_my_center, viewGroup, z, obj);
    }

    /**
     * Inflates without a parent, so the root view is not attached and gets no parent layout
     * params.
     */
    public static FragmentMyCenterBinding inflate(LayoutInflater layoutInflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, null);
    }

    @Deprecated
    public static FragmentMyCenterBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Same as the four-argument inflate with a null parent and no attaching.
        return (FragmentMyCenterBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_my_center, null, false, obj);
    }
}
