/*
 * Declares the main screen's typed views (a container, a divider, a tab bar and a pager) plus a
 * PageViewModel slot, and the static bind and inflate entry points for activity_main. Each factory
 * passes the layout id to ViewDataBinding, and the cast to this type relies on the library
 * returning the implementation for that layout. Overloads without a component argument read the
 * default DataBindingComponent yet forward null.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renterio.study.widget.ForbidScrollViewPager;
import com.google.android.material.tabs.TabLayout;
import com.pijiang.edu.R;

import app.main.PageViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {
    /**
     * Written by the implementation's setViewModel; it is null until set.
     */
    public PageViewModel mViewModel;
    public final ConstraintLayout container;
    public final View divider0;
    public final TabLayout tabMain;
    public final ForbidScrollViewPager viewpager;

    /**
     * The subclass resolves and casts each view before calling this. The fields are final, so they
     * stay fixed for the binding's lifetime.
     */
    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, View divider0, TabLayout tabMain, ForbidScrollViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.divider0 = divider0;
        this.tabMain = tabMain;
        this.viewpager = viewpager;
    }

    /** ViewModel 对象 */
    public PageViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(PageViewModel viewModel);

    public static ActivityMainBinding bind(View root) {
        // The default component is read, but null is passed on
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return bind(root, null);
    }

    @Deprecated
    public static ActivityMainBinding bind(View root, Object bindingComponent) {
        // The same layout id is used here so the library can match the root to this binding's
        // implementation.
        return (ActivityMainBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.activity_main);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // attachToRoot true adds the inflated views to root; false uses root only for layout
        // params.
        return (ActivityMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static ActivityMainBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null parent and false build the views detached from any hierarchy.
        return (ActivityMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, bindingComponent);
    }

}
