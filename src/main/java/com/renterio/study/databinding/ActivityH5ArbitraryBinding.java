/*
 * Abstract binding for the activity_h5_arbitrary layout that exposes the buttons btnCan and
 * btnGoH5, the EditText etLink and an AppDebugViewModel variable. The constructor stores the views
 * already found by a subclass, and setViewModel is left to that subclass. Every static inflate and
 * bind overload funnels into the library's inflateInternal or bind with this layout id and a null
 * component.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

import app.debug.AppDebugViewModel;

public abstract class ActivityH5ArbitraryBinding extends ViewDataBinding {

    public final Button btnCan;

    public final Button btnGoH5;

    public final EditText etLink;

    /**
     * Written by the subclass's setViewModel and returned by getViewModel; null until set.
     */
    public AppDebugViewModel mViewModel;

    /**
     * The view arguments come from the subclass's mapping of the inflated layout and are stored as
     * received.
     */
    public ActivityH5ArbitraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnCan, Button btnGoH5, EditText etLink) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCan = btnCan;
        this.btnGoH5 = btnGoH5;
        this.etLink = etLink;
    }

    public abstract void setViewModel(AppDebugViewModel viewModel);

    public AppDebugViewModel getViewModel() {
        return mViewModel;
    }

    public static ActivityH5ArbitraryBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Delegates to the four-argument overload with a null component.
        return inflate(inflater, root, attachToRoot, null);
    }
    public static ActivityH5ArbitraryBinding inflate(LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Resolves to the (LayoutInflater, Object) overload, so the layout is inflated with no
        // parent and is not attached.
        return inflate(inflater, null);
    }
    @Deprecated
    public static ActivityH5ArbitraryBinding inflate(LayoutInflater inflater,
        Object component) {
        return inflate(inflater, null, false, component);
    }
    @Deprecated
    public static ActivityH5ArbitraryBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates activity_h5_arbitrary and returns the binding created for that
        // layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_h5_arbitrary, root, attachToRoot, component);
    }

    public static ActivityH5ArbitraryBinding bind(View view) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static ActivityH5ArbitraryBinding bind(View view, Object component) {
        // Expects a view inflated from activity_h5_arbitrary.
        return (ActivityH5ArbitraryBinding)bind(component, view, R.layout.activity_h5_arbitrary);
    }
}
