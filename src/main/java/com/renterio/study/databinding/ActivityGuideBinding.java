/*
 * Base type for the binding of the activity_guide layout. It exposes a ConstraintLayout, an
 * ImageView, a TextView and a ViewPager as final fields, and holds a GuideState as its view model.
 * Its static inflate and bind overloads all reach ViewDataBinding with the activity_guide layout
 * id, and those without a component pass null.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.pijiang.edu.R;

import app.guide.GuideState;

public abstract class ActivityGuideBinding extends ViewDataBinding {
    /**
     * The subclass fills this from slot 0, the layout's root, so it is both a field and the
     * binding root.
     */
    public final ConstraintLayout container;
    public GuideState mViewModel;
    public final ImageView tvEntry;
    public final TextView tvSkip;
    public final ViewPager viewpager;

    public abstract void setViewModel(GuideState guideState);

    public GuideState getViewModel() {
        return this.mViewModel;
    }

    /**
     * tvEntry is typed ImageView; the subclass passes its slots in the order container, tvEntry,
     * tvSkip, viewpager.
     */
    public ActivityGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, ImageView tvEntry, TextView tvSkip, ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.tvEntry = tvEntry;
        this.tvSkip = tvSkip;
        this.viewpager = viewpager;
    }

    public static ActivityGuideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Reads the default binding component; the value itself is not used.
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Forwards with a null component; root receives the view only if attachToRoot is true.
        return inflate(inflater, root, attachToRoot, (Object) null);
    }

    @Deprecated
    public static ActivityGuideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityGuideBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_guide, root, attachToRoot, component);
    }

    public static ActivityGuideBinding inflate(LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, (Object) null);
    }

    @Deprecated
    public static ActivityGuideBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates detached, with no parent and attachToRoot false.
        return (ActivityGuideBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_guide, (ViewGroup) null, false, component);
    }

    public static ActivityGuideBinding bind(View view) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return bind(view, (Object) null);
    }

    @Deprecated
    public static ActivityGuideBinding bind(View view, Object component) {
        // view should be the root of an inflated activity_guide layout.
        return (ActivityGuideBinding) ViewDataBinding.bind(component, view, R.layout.activity_guide);
    }
}
