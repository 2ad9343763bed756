/*
 * Declares the message-center screen's tab layout and pager as typed fields, plus a
 * MessageViewModel slot, and the static ways to get a binding for activity_message_center. bind
 * wraps an existing root while inflate creates one. Both delegate to ViewDataBinding with this
 * layout id and cast the result to this abstract type. The root container is not a public field
 * here; the implementation keeps it privately.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.renterio.study.widget.CustomTabLayout;
import com.pijiang.edu.R;

import app.message.ui.MessageViewModel;

public abstract class ActivityMessageCenterBinding extends ViewDataBinding {
    /**
     * Set by the implementation's setViewModel; null until then.
     */
    public MessageViewModel mViewModel;
    public final CustomTabLayout tabLayout;
    public final ViewPager viewpager;

    /**
     * The subclass passes the tab layout and pager after casting them from the mapped array.
     */
    public ActivityMessageCenterBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomTabLayout tabLayout, ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewpager = viewpager;
    }

    public MessageViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(MessageViewModel viewModel);

    public static ActivityMessageCenterBinding bind(View root) {
        // The default component is read, but null is passed on
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return bind(root, null);
    }

    @Deprecated
    public static ActivityMessageCenterBinding bind(View root, Object bindingComponent) {
        // Passing this layout id lets the library return the implementation whose cast succeeds.
        return (ActivityMessageCenterBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.activity_message_center);
    }

    public static ActivityMessageCenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static ActivityMessageCenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot false, root only lends layout params; with true the views are added to
        // it.
        return (ActivityMessageCenterBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_message_center, root, attachToRoot, bindingComponent);
    }

    public static ActivityMessageCenterBinding inflate(LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static ActivityMessageCenterBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null parent with false yields detached views.
        return (ActivityMessageCenterBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_message_center, null, false, bindingComponent);
    }

}
