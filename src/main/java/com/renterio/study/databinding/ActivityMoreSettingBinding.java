/*
 * Gives typed access to the views of the activity_more_setting layout and holds a
 * UserInfoViewModel for it. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_more_setting, and
 * the result is cast to this type. ActivityMoreSettingBindingImpl finds the views, passes them to
 * the constructor and implements setViewModel. Callers get an instance first, then read the public
 * final view fields, which never change after construction.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renterio.study.module.mycenter.widget.MyCenterItemLay;
import com.pijiang.edu.R;

import app.mycenter.UserInfoViewModel;

public abstract class ActivityMoreSettingBinding extends ViewDataBinding {
    /**
     * Null until assigned. Subclasses write it in setViewModel and getViewModel returns it; being
     * public, it can also be assigned directly without going through setViewModel.
     */
    public UserInfoViewModel mViewModel;

    public final MyCenterItemLay bingdingWx;

    public final LinearLayout itemLay;

    public final MyCenterItemLay modifyMobile;

    public final MyCenterItemLay modifyPwd;

    public final MyCenterItemLay myClearcache;

    public final TextView tvCloseAccount;

    public final TextView tvExit;

    /**
     * Each view argument is stored exactly as given, so a null passed here stays null in the
     * field. _localFieldCount goes unchanged to ViewDataBinding; ActivityMoreSettingBindingImpl
     * passes 0.
     */
    public ActivityMoreSettingBinding(Object _bindingComponent, View _root,
                                         int _localFieldCount, MyCenterItemLay bingdingWx, LinearLayout itemLay,
                                         MyCenterItemLay modifyMobile, MyCenterItemLay modifyPwd,
                                         MyCenterItemLay myClearcache, TextView tvCloseAccount, TextView tvExit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bingdingWx = bingdingWx;
        this.itemLay = itemLay;
        this.modifyMobile = modifyMobile;
        this.modifyPwd = modifyPwd;
        this.myClearcache = myClearcache;
        this.tvCloseAccount = tvCloseAccount;
        this.tvExit = tvExit;
    }

    public abstract void setViewModel(UserInfoViewModel viewModel);

    public UserInfoViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The literal null selects the two-argument overload taking an Object component, so the layout
     * is inflated with no parent and not attached.
     */
    public static ActivityMoreSettingBinding inflate(LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * With attachToRoot true the inflated layout is added to root. With false, root only supplies
     * layout parameters and may be null.
     */
    public static ActivityMoreSettingBinding inflate(LayoutInflater inflater,
                                                     ViewGroup root, boolean attachToRoot) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Marked deprecated. The component is handed to inflateInternal unchanged and the returned
     * binding is cast to this type.
     */
    @Deprecated
    public static ActivityMoreSettingBinding inflate(LayoutInflater inflater,
                                                     ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityMoreSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_more_setting, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityMoreSettingBinding inflate(LayoutInflater inflater,
                                                     Object component) {
        return (ActivityMoreSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_more_setting, null, false, component);
    }

    /**
     * For a view already inflated from activity_more_setting. The null literal selects the
     * overload taking an Object component.
     */
    public static ActivityMoreSettingBinding bind(View view) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static ActivityMoreSettingBinding bind(View view, Object component) {
        return (ActivityMoreSettingBinding) ViewDataBinding.bind(component, view, R.layout.activity_more_setting);
    }
}
