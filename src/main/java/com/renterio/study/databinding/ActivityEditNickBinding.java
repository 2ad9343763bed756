/*
 * Abstract binding for the activity_edit_nick layout that exposes the ClearableEditText as cetNick
 * and holds a MyInfoViewModel variable. The constructor receives the view already found by a
 * subclass, which also supplies setViewModel. Every static inflate and bind overload ends in the
 * library's inflateInternal or bind with this layout id and a null component.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renterio.android_framework.widget.ClearableEditText;
import com.pijiang.edu.R;

import app.mycenter.MyInfoViewModel;

public abstract class ActivityEditNickBinding extends ViewDataBinding {

    /**
     * Set once in the constructor from the view that the subclass finds by the cet_nick id.
     */
    public final ClearableEditText cetNick;

    /**
     * Written by the subclass's setViewModel and returned by getViewModel; null until set.
     */
    public MyInfoViewModel mViewModel;

    public ActivityEditNickBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ClearableEditText cetNick) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cetNick = cetNick;
    }

    public abstract void setViewModel(MyInfoViewModel viewModel);

    public MyInfoViewModel getViewModel() {
        return mViewModel;
    }

    public static ActivityEditNickBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Delegates to the four-argument overload with a null component.
        return inflate(inflater, root, attachToRoot, null);
    }
    public static ActivityEditNickBinding inflate(LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Resolves to the (LayoutInflater, Object) overload, so the layout is inflated with no
        // parent and is not attached.
        return inflate(inflater, null);
    }
    @Deprecated
    public static ActivityEditNickBinding inflate(LayoutInflater inflater,
        Object component) {
        return inflate(inflater, null, false, component);
    }
    @Deprecated
    public static ActivityEditNickBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates activity_edit_nick and returns the binding created for it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_edit_nick, root, attachToRoot, component);
    }

    public static ActivityEditNickBinding bind(View view) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static ActivityEditNickBinding bind(View view,
        Object component) {
        // Expects a view inflated from activity_edit_nick.
        return (ActivityEditNickBinding)bind(component, view, R.layout.activity_edit_nick);
    }
}
