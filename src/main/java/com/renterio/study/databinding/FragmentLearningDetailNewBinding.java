/*
 * Exposes the list, refresh container and state view of the learning detail layout as final
 * fields, plus a view model reference. The static inflate and bind methods resolve to
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_learning_detail_new and cast the
 * result to this type. A subclass passes the located views to the constructor and implements
 * setViewModel, and getViewModel reads back the stored value.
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

import app.learning.detail.DetailViewModel;

public abstract class FragmentLearningDetailNewBinding extends ViewDataBinding {

    public final RecyclerView rvList;
    public final SmartRefreshLayout smartRefresh;
    public final CommonStateView stateView;


    /**
     * Null until setViewModel in the subclass assigns it.
     */
    public DetailViewModel mViewModel;

    /**
     * The views arrive already located by the subclass. _localFieldCount is how many observable
     * fields the base class tracks, and the subclass shown passes 0.
     */
    public FragmentLearningDetailNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvList
        , SmartRefreshLayout smartRefresh
        , CommonStateView stateView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvList = rvList;
        this.smartRefresh = smartRefresh;
        this.stateView = stateView;
    }

    /**
     * The subclass shown implements this by storing the value without a rebind.
     */
    public abstract void setViewModel(DetailViewModel viewModel);

    public DetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false the inflated view is not added to root, but root still supplies its
     * layout params. Both cases go through the four-argument overload with a null component.
     */
    public static FragmentLearningDetailNewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Inflates without a parent and without a component.
     */
    public static FragmentLearningDetailNewBinding inflate(LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static FragmentLearningDetailNewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast is valid only while R.layout.fragment_learning_detail_new maps to a subclass of
        // this type.
        return (FragmentLearningDetailNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_learning_detail_new, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentLearningDetailNewBinding inflate(LayoutInflater inflater, Object component) {
        // Passes a null parent and attachToRoot false, so the caller must add the root view
        // itself.
        return (FragmentLearningDetailNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_learning_detail_new, (ViewGroup)null, false, component);
    }

    /**
     * Wraps an existing view of this layout without inflating it again.
     */
    public static FragmentLearningDetailNewBinding bind(View view) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static FragmentLearningDetailNewBinding bind(View view, Object component) {
        // Finds or creates the binding for this view under R.layout.fragment_learning_detail_new,
        // so the view must come from that layout.
        return (FragmentLearningDetailNewBinding)bind(component, view, R.layout.fragment_learning_detail_new);
    }

}
