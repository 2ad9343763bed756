/*
 * Exposes the single container of the live layout as a final field, plus a view model reference.
 * The static inflate and bind methods resolve to ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_live and cast the result to this type. A subclass supplies the container and
 * implements setViewModel, and getViewModel returns what it stored.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renterio.study.module.live.viewmodel.LiveViewModel;
import com.pijiang.edu.R;

public abstract class FragmentLiveBinding extends ViewDataBinding {

    public final FrameLayout container;


    /**
     * Null until the subclass stores a value through setViewModel.
     */
    public LiveViewModel mViewModel;

    /**
     * The container is found by the subclass before this runs. _localFieldCount tells the base
     * class how many observable fields to track.
     */
    public FragmentLiveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    /**
     * The subclass shown stores the value and requests no rebind.
     */
    public abstract void setViewModel(LiveViewModel viewModel);

    public LiveViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * attachToRoot true adds the new view under root; false uses root only for layout params.
     */
    public static FragmentLiveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * No parent, so no layout params come from one.
     */
    public static FragmentLiveBinding inflate(LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static FragmentLiveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast relies on R.layout.fragment_live mapping to a subclass of this type.
        return (FragmentLiveBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_live, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentLiveBinding inflate(LayoutInflater inflater, Object component) {
        return (FragmentLiveBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_live, (ViewGroup)null, false, component);
    }

    /**
     * Binds a view already inflated from this layout.
     */
    public static FragmentLiveBinding bind(View view) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static FragmentLiveBinding bind(View view, Object component) {
        // Finds or creates the binding for this view under R.layout.fragment_live, so the view
        // must come from that layout.
        return (FragmentLiveBinding)bind(component, view, R.layout.fragment_live);
    }

}
