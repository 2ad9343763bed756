/*
 * Gives typed access to the tab layout, custom title and view pager of the activity_my_course
 * layout and holds a MyCourseViewModel. Each static factory inflates or binds
 * R.layout.activity_my_course through ViewDataBinding and casts the result to this type.
 * ActivityMyCourseBindingImpl locates the three views and implements setViewModel. The public
 * final fields let callers reach these views directly, for example to connect the tab layout with
 * the view pager.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.renterio.study.widget.CustomTitle;
import com.google.android.material.tabs.TabLayout;
import com.pijiang.edu.R;

import app.course.list.MyCourseViewModel;

public abstract class ActivityMyCourseBinding extends ViewDataBinding {
    /**
     * Null until setViewModel or a direct write assigns it; getViewModel only reads it back.
     */
    public MyCourseViewModel mViewModel;

    public final TabLayout tabLayout;

    public final CustomTitle titleLay;

    public final ViewPager viewpager;

    /**
     * The three views are stored as given. _localFieldCount is forwarded to ViewDataBinding, and
     * ActivityMyCourseBindingImpl passes 0.
     */
    public ActivityMyCourseBinding(Object _bindingComponent, View _root,
                                      int _localFieldCount, TabLayout tabLayout, CustomTitle titleLay, ViewPager viewpager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.titleLay = titleLay;
        this.viewpager = viewpager;
    }

    public abstract void setViewModel(MyCourseViewModel viewModel);

    public MyCourseViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The null argument selects the Object component overload, giving a parentless, unattached
     * inflation.
     */
    public static ActivityMyCourseBinding inflate(LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * Delegates with a null component. With attachToRoot true the inflated layout is added to
     * root.
     */
    public static ActivityMyCourseBinding inflate(LayoutInflater inflater,
                                                  ViewGroup root, boolean attachToRoot) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static ActivityMyCourseBinding inflate(LayoutInflater inflater,
                                                  ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityMyCourseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_course, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityMyCourseBinding inflate(LayoutInflater inflater,
                                                  Object component) {
        return (ActivityMyCourseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_course, null, false, component);
    }

    /**
     * Expects a view inflated from activity_my_course; the null component selects the deprecated
     * two-argument bind.
     */
    public static ActivityMyCourseBinding bind(View view) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static ActivityMyCourseBinding bind(View view, Object component) {
        return (ActivityMyCourseBinding) ViewDataBinding.bind(component, view, R.layout.activity_my_course);
    }
}
