/*
 * Exposes the three views of the learning layout, a sticky list, a refresh container and a state
 * view, as final fields, plus a view model reference. The static inflate and bind methods resolve
 * to ViewDataBinding.inflateInternal or bind with R.layout.fragment_learning and cast the result
 * to this type. A subclass supplies the views through the constructor and implements setViewModel,
 * and getViewModel returns whatever it stored.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renterio.android_framework.widget.CommonStateView;
import com.renterio.study.widget.StickyRecyclerView;
import com.pijiang.edu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.homework.upload.LearningStateViewModel;

public abstract class FragmentLearningBinding extends ViewDataBinding {

    public final StickyRecyclerView rvList1;
    public final SmartRefreshLayout smartRefresh;
    public final CommonStateView stateView;


    /**
     * Null until the subclass's setViewModel assigns it.
     */
    public LearningStateViewModel mViewModel;

    /**
     * The views come from the subclass after it has found them in the tree. _localFieldCount tells
     * the base class how many observable fields to track.
     */
    public FragmentLearningBinding(Object _bindingComponent, View _root, int _localFieldCount
        , StickyRecyclerView rvList1
        , SmartRefreshLayout smartRefresh
        , CommonStateView stateView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvList1 = rvList1;
        this.smartRefresh = smartRefresh;
        this.stateView = stateView;
    }

    /**
     * The subclass decides whether setting this triggers a rebind; the one shown only stores it.
     */
    public abstract void setViewModel(LearningStateViewModel viewModel);

    public LearningStateViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * attachToRoot true adds the inflated view under root; false uses root only for layout params.
     * Both go through the four-argument overload with a null component.
     */
    public static FragmentLearningBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Inflates with no parent, so no layout params are taken from one.
     */
    public static FragmentLearningBinding inflate(LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static FragmentLearningBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast succeeds only while R.layout.fragment_learning maps to a subclass of this type.
        return (FragmentLearningBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_learning, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentLearningBinding inflate(LayoutInflater inflater, Object component) {
        // The same as the overload above with a null parent and attachToRoot false.
        return (FragmentLearningBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_learning, (ViewGroup)null, false, component);
    }

    /**
     * Binds a view already inflated from this layout, without inflating again.
     */
    public static FragmentLearningBinding bind(View view) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static FragmentLearningBinding bind(View view, Object component) {
        // Looks up or creates the binding for this view under R.layout.fragment_learning, so the
        // view must come from that layout.
        return (FragmentLearningBinding)bind(component, view, R.layout.fragment_learning);
    }

}
