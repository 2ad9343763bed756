/*
 * Declares the view holder for the activity_order layout: a TabLayout, a ViewPager and a divider
 * View, plus a MapViewModel reference that subclasses set. The short inflate and bind overloads
 * pass a null component to the longer ones. Those call ViewDataBinding.inflateInternal or bind
 * with R.layout.activity_order, so every path returns the same subclass.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pijiang.edu.R;

import app.tab.MapViewModel;

public abstract class ActivityOrderBinding extends ViewDataBinding {

    public final View divider0;

    public final TabLayout tabLayout;

    public final ViewPager viewpager;

    /**
     * Stays null until setViewModel runs; getViewModel just returns it.
     */
    public MapViewModel mViewModel;

    /**
     * Views arrive already resolved from the layout. The constructor only stores them after
     * handing root and local field count to ViewDataBinding.
     */
    public ActivityOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider0
        , TabLayout tabLayout
        , ViewPager viewpager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider0 = divider0;
        this.tabLayout = tabLayout;
        this.viewpager = viewpager;
    }

    public abstract void setViewModel(MapViewModel ViewModel);

    public MapViewModel getViewModel() {
        return mViewModel;
    }

    public static ActivityOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * itself.
     */
    public static ActivityOrderBinding inflate(LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    /**
     * Wraps an existing view inflated from activity_order rather than inflating a new one.
     */
    public static ActivityOrderBinding bind(View view) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static ActivityOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityOrderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_order, root, attachToRoot, component);
    }
    @Deprecated
    public static ActivityOrderBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityOrderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_order, null, false, component);
    }
    @Deprecated
    public static ActivityOrderBinding bind(View view, Object component) {
        return (ActivityOrderBinding)bind(component, view, R.layout.activity_order);
    }
}
