/*
 * Gives typed access to the container, list, swipe-refresh layout and state view of the
 * activity_my_live layout and holds a HomeViewModel. The static inflate and bind overloads all
 * resolve through ViewDataBinding with R.layout.activity_my_live and cast the result to this type,
 * so the layout must produce a binding of this class. A subclass supplies the views through the
 * constructor and implements setViewModel. Views are final and fixed at construction, while the
 * view model field can be replaced at any time.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renterio.android_framework.widget.CommonStateView;
import com.pijiang.edu.R;

import app.course.browse.HomeViewModel;

public abstract class ActivityMyLiveBinding extends ViewDataBinding {
    /**
     * Null until setViewModel or a direct assignment stores a value; getViewModel reads it back.
     */
    public HomeViewModel mViewModel;

    public final RelativeLayout container;

    public final RecyclerView rvList;

    public final SwipeRefreshLayout srLayout;

    public final CommonStateView stateView;

    /**
     * The four views are kept exactly as passed, nulls included. _localFieldCount goes unchanged
     * to ViewDataBinding.
     */
    public ActivityMyLiveBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RelativeLayout container, RecyclerView rvList,
            SwipeRefreshLayout srLayout, CommonStateView stateView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.rvList = rvList;
        this.srLayout = srLayout;
        this.stateView = stateView;
    }

    public abstract void setViewModel(HomeViewModel viewModel);
    public HomeViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The literal null selects the Object component overload, so the layout is inflated with no
     * parent and not attached.
     */
    public static ActivityMyLiveBinding inflate(LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * Delegates with a null component. With attachToRoot true the result is added to root, and
     * with false root only provides layout parameters.
     */
    public static ActivityMyLiveBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static ActivityMyLiveBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityMyLiveBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_live, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityMyLiveBinding inflate(LayoutInflater inflater,
            Object component) {
        return (ActivityMyLiveBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_live, null, false, component);
    }

    /**
     * For a view already inflated from activity_my_live. The null component routes to the
     * deprecated two-argument bind.
     */
    public static ActivityMyLiveBinding bind(View view) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static ActivityMyLiveBinding bind(View view, Object component) {
        return (ActivityMyLiveBinding) ViewDataBinding.bind(component, view, R.layout.activity_my_live);
    }
}
