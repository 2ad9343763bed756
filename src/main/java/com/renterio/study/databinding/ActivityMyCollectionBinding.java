/*
 * Gives typed access to the list, refresh container and state view of the activity_my_collection
 * layout and keeps a RedPacketViewModel next to them. The static inflate and bind overloads all
 * resolve through ViewDataBinding with R.layout.activity_my_collection and cast the result to this
 * type. ActivityMyCollectionBindingImpl supplies the three views and implements setViewModel.
 * Fields are final, so they keep the views found at construction for the binding's lifetime.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renterio.android_framework.widget.CommonStateView;
import com.pijiang.edu.R;

import app.mycenter.RedPacketViewModel;

public abstract class ActivityMyCollectionBinding extends ViewDataBinding {
    /**
     * Null until setViewModel or a direct assignment sets it; getViewModel returns whatever is
     * stored here.
     */
    public RedPacketViewModel mViewModel;

    public final RecyclerView rvList;

    public final SwipeRefreshLayout smartRefresh;

    public final CommonStateView stateView;

    /**
     * The three views are kept exactly as passed, including null. _localFieldCount goes to
     * ViewDataBinding, and ActivityMyCollectionBindingImpl passes 0.
     */
    public ActivityMyCollectionBinding(Object _bindingComponent, View _root,
                                          int _localFieldCount, RecyclerView rvList, SwipeRefreshLayout smartRefresh,
                                          CommonStateView stateView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvList = rvList;
        this.smartRefresh = smartRefresh;
        this.stateView = stateView;
    }

    public abstract void setViewModel(RedPacketViewModel viewModel);

    public RedPacketViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The literal null picks the overload taking an Object component, so the layout is inflated
     * without a parent.
     */
    public static ActivityMyCollectionBinding inflate(LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * Passing a null component routes to the deprecated four-argument overload. With attachToRoot
     * false, root only lends layout parameters.
     */
    public static ActivityMyCollectionBinding inflate(LayoutInflater inflater,
                                                      ViewGroup root, boolean attachToRoot) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static ActivityMyCollectionBinding inflate(LayoutInflater inflater,
                                                      ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityMyCollectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_collection, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityMyCollectionBinding inflate(LayoutInflater inflater,
                                                      Object component) {
        return (ActivityMyCollectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_collection, null, false, component);
    }

    /**
     * For a view already built from activity_my_collection. The null component selects the
     * deprecated two-argument bind.
     */
    public static ActivityMyCollectionBinding bind(View view) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static ActivityMyCollectionBinding bind(View view, Object component) {
        return (ActivityMyCollectionBinding) ViewDataBinding.bind(component, view, R.layout.activity_my_collection);
    }
}
