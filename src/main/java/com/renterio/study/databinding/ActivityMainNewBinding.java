/*
 * Declares the views of the activity_main_new layout (a root container, a divider, a tab bar and a
 * non-standard pager) and a PageViewModel reference, with static factories to obtain a binding.
 * bind wraps an existing root and inflate creates the hierarchy, each through ViewDataBinding
 * using this layout's id. The result is cast to this abstract type, which depends on the library
 * returning the implementation registered for that id. The component-less overloads look up the
 * default component but pass null onward.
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

public abstract class ActivityMainNewBinding extends ViewDataBinding {
    /**
     * Holds the model given through setViewModel; it stays null until a caller sets it.
     */
    public PageViewModel mViewModel;
    public final ConstraintLayout container;
    public final View divider0;
    public final TabLayout tabMain;
    public final ForbidScrollViewPager viewpager;

    /**
     * Receives views the implementation has already located and cast. The count argument tells the
     * parent how many observable fields to track, and the implementation passes 0.
     */
    public ActivityMainNewBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, View divider0, TabLayout tabMain, ForbidScrollViewPager viewpager) {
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

    public static ActivityMainNewBinding bind(View root) {
        // The default component is read, but null is passed on
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return bind(root, null);
    }

    @Deprecated
    public static ActivityMainNewBinding bind(View root, Object bindingComponent) {
        // The cast succeeds only because the library maps this layout id to the matching
        // implementation.
        return (ActivityMainNewBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.activity_main_new);
    }

    public static ActivityMainNewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static ActivityMainNewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Follows LayoutInflater rules: with attachToRoot true the views join root, otherwise root
        // only provides layout params.
        return (ActivityMainNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_main_new, root, attachToRoot,
                bindingComponent);
    }

    public static ActivityMainNewBinding inflate(LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static ActivityMainNewBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // No parent is given, so the new views stand alone without parent layout params.
        return (ActivityMainNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_main_new, null,
                false, bindingComponent);
    }

}
