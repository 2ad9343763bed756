/*
 * Declares typed view references and factory methods for the fragment_my_center_old layout, which
 * a concrete subclass binds. Besides item rows, the layout holds a message icon, a VIP block with
 * a validity text, and DrawableTextView entries for credit, order and balance. inflate and bind
 * hand the layout id to ViewDataBinding and cast the result. The subclass constructor supplies all
 * 29 views through this class's constructor. The RedPacketViewModel sits in a public field, read
 * by getViewModel and written through the abstract setViewModel.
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
import com.renterio.study.widget.DrawableTextView;
import com.renterio.study.widget.FitWidthImageView;
import com.renterio.study.widget.MessageIconView;
import com.pijiang.edu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.mycenter.RedPacketViewModel;

public abstract class FragmentMyCenterOldBinding extends ViewDataBinding {
    /**
     * Last model set; it is null until setViewModel is called.
     */
    public RedPacketViewModel mViewModel;
    public final ImageView ivArrow;
    public final FitWidthImageView ivOpenVip;
    public final MessageIconView messageIcon;
    public final MyCenterItemLay myAbout;
    public final DrawableTextView myBalance;
    public final MyCenterDotLay myCoupon;
    public final DrawableTextView myCredit;
    public final MyCenterDotLay myExchange;
    public final MyCenterItemLay myEyeshield;
    public final MyCenterItemLay myFlow;
    public final TextView myGrade;
    public final MyCenterDotLay myGroupPurchase;
    public final ImageView myHead;
    public final ConstraintLayout myInfo;
    public final MyCenterItemLay myInvite;
    public final TextView myName;
    public final MyCenterItemLay myOpenChat;
    public final DrawableTextView myOrder;
    public final MyCenterDotLay myRedPacket;
    public final MyCenterItemLay mySettings;
    /**
     * Declared after mySettings rather than alphabetically; the constructor parameter order
     * follows this field list, not the alphabet.
     */
    public final MyCenterItemLay myDrameRen;
    public final MyCenterItemLay myStartLive;
    public final MyCenterItemLay myWrongCollection;
    public final SmartRefreshLayout refreshLayout;
    public final CommonStateView stateView;
    public final ScrollView svScrollView;
    public final TextView tvValidTime;
    public final LinearLayout validVipLay;
    public final ImageView vipMark;

    /**
     * Positional parameters with many repeated types: nine MyCenterItemLay, four MyCenterDotLay,
     * three DrawableTextView, three ImageView and three TextView. Swapping two of one type
     * compiles but binds the wrong view, so any reordering must be matched in the subclass's super
     * call.
     */
    public FragmentMyCenterOldBinding(Object obj, View view, int i, ImageView imageView, FitWidthImageView fitWidthImageView, MessageIconView messageIconView, MyCenterItemLay myCenterItemLay, DrawableTextView drawableTextView, MyCenterDotLay myCenterDotLay, DrawableTextView drawableTextView2, MyCenterDotLay myCenterDotLay2, MyCenterItemLay myCenterItemLay2, MyCenterItemLay myCenterItemLay3, TextView textView, MyCenterDotLay myCenterDotLay3, ImageView imageView2, ConstraintLayout constraintLayout, MyCenterItemLay myCenterItemLay4, TextView textView2, MyCenterItemLay myCenterItemLay5, DrawableTextView drawableTextView3, MyCenterDotLay myCenterDotLay4, MyCenterItemLay myCenterItemLay6, MyCenterItemLay myCenterItemLay7, MyCenterItemLay myCenterItemLay8, MyCenterItemLay myCenterItemLay9, SmartRefreshLayout smartRefreshLayout, CommonStateView commonStateView, ScrollView scrollView, TextView textView3, LinearLayout linearLayout, ImageView imageView3) {
        super(obj, view, i);
        this.ivArrow = imageView;
        this.ivOpenVip = fitWidthImageView;
        this.messageIcon = messageIconView;
        this.myAbout = myCenterItemLay;
        this.myBalance = drawableTextView;
        this.myCoupon = myCenterDotLay;
        this.myCredit = drawableTextView2;
        this.myExchange = myCenterDotLay2;
        this.myEyeshield = myCenterItemLay2;
        this.myFlow = myCenterItemLay3;
        this.myGrade = textView;
        this.myGroupPurchase = myCenterDotLay3;
        this.myHead = imageView2;
        this.myInfo = constraintLayout;
        this.myInvite = myCenterItemLay4;
        this.myName = textView2;
        this.myOpenChat = myCenterItemLay5;
        this.myOrder = drawableTextView3;
        this.myRedPacket = myCenterDotLay4;
        this.mySettings = myCenterItemLay6;
        this.myDrameRen = myCenterItemLay7;
        this.myStartLive = myCenterItemLay8;
        this.myWrongCollection = myCenterItemLay9;
        this.refreshLayout = smartRefreshLayout;
        this.stateView = commonStateView;
        this.svScrollView = scrollView;
        this.tvValidTime = textView3;
        this.validVipLay = linearLayout;
        this.vipMark = imageView3;
    }

    /**
     * Binds an inflated view of fragment_my_center_old through the two-argument form with a null
     * component.
     */
    public static FragmentMyCenterOldBinding bind(View view) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    /**
     * Attaches to viewGroup only when z is true; otherwise viewGroup only supplies layout params.
     */
    public static FragmentMyCenterOldBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    public RedPacketViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Left to the subclass, which only assigns the field.
     */
    public abstract void setViewModel(RedPacketViewModel redPacketViewModel);

    @Deprecated
    public static FragmentMyCenterOldBinding bind(View view, Object obj) {
        // The cast holds only if the view came from fragment_my_center_old, whose registered
        // binding is a subclass of this class.
        return (FragmentMyCenterOldBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_my_center_old);
    }

    @Deprecated
    public static FragmentMyCenterOldBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (FragmentMyCenterOldBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_my_center_old, viewGroup, z, obj);
    }

    /**
     * Inflates with no parent and without attaching.
     */
    public static FragmentMyCenterOldBinding inflate(LayoutInflater layoutInflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, null);
    }

    @Deprecated
    public static FragmentMyCenterOldBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Equivalent to the four-argument inflate with a null parent and attach set to false.
        return (FragmentMyCenterOldBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_my_center_old, null, false, obj);
    }
}
