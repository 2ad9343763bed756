/*
 * Declares the typed binding for the activity_smart_pen_draft layout: final references to a
 * RecyclerView, a SmartRefreshLayout and a CommonStateView, plus a DrameRenViewModel slot that a
 * subclass fills. Every static factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that one layout id, and the cast result is whatever concrete binding
 * the library maps to it. The shorter overloads only forward a null component to the deprecated
 * ones.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renterio.android_framework.widget.CommonStateView;
import com.pijiang.edu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.drameren.callback.DrameRenViewModel;

/**
 * Base for the activity_smart_pen_draft binding. ActivityDrameRenDraftBindingImpl finds the three
 * views.
 */
public abstract class ActivityDrameRenDraftBinding extends ViewDataBinding {
    /**
     * Written only by the subclass's setViewModel and read back by getViewModel; it stays null
     * until a view model is set.
     */
    public DrameRenViewModel mViewModel;
    public final RecyclerView rvList;
    public final SmartRefreshLayout smartRefresh;
    public final CommonStateView stateView;

    /**
     * Subclasses decide what setting the view model triggers; here it only has to store it in
     * mViewModel.
     */
    public abstract void setViewModel(DrameRenViewModel drameRenPaperViewModel);

    /**
     * The three views arrive already located and cast by the subclass, so the fields are final and
     * never change for the life of the binding.
     */
    public ActivityDrameRenDraftBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvList2, SmartRefreshLayout smartRefresh2, CommonStateView stateView2) {
        super(_bindingComponent, _root, _localFieldCount);

        this.rvList = rvList2;
        this.smartRefresh = smartRefresh2;
        this.stateView = stateView2;
    }

    /**
     * Passes a null component, so the deprecated overload below does the inflation; attachToRoot
     * decides whether the inflated tree is added to root or only uses it for layout parameters.
     */
    public static ActivityDrameRenDraftBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent bindingComponentHolder = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, (Object) null);
    }

    @Deprecated
    public static ActivityDrameRenDraftBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityDrameRenDraftBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_smart_pen_draft, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the view gets no parent layout parameters until the caller
     * attaches it.
     */
    public static ActivityDrameRenDraftBinding inflate(LayoutInflater inflater) {
        DataBindingComponent bindingComponentHolder = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, (Object) null);
    }

    @Deprecated
    public static ActivityDrameRenDraftBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityDrameRenDraftBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_smart_pen_draft, (ViewGroup) null, false, component);
    }

    /**
     * Wraps a view that was already inflated from activity_smart_pen_draft; the layout id passed
     * below is what the library checks the view against.
     */
    public static ActivityDrameRenDraftBinding bind(View view) {
        DataBindingComponent bindingComponentHolder = DataBindingUtil.getDefaultComponent();
        return bind(view, (Object) null);
    }

    @Deprecated
    public static ActivityDrameRenDraftBinding bind(View view, Object component) {
        return (ActivityDrameRenDraftBinding) ViewDataBinding.bind(component, view, R.layout.activity_smart_pen_draft);
    }

    public DrameRenViewModel getViewModel() {
        return this.mViewModel;
    }
}
