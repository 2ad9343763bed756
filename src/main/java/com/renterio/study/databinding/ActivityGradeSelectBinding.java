/*
 * Base type for the binding of the activity_grade_select layout. It exposes a LinearLayout, a
 * ScrollView, two TextViews and a WaitingButtonView as final fields, and holds a
 * PhoneRegistrationChecker as its view model. Each static inflate and bind call goes to
 * ViewDataBinding with the activity_grade_select layout id, and each non-deprecated overload
 * forwards a null component to its deprecated twin.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renterio.study.widget.WaitingButtonView;
import com.pijiang.edu.R;

import app.account.PhoneRegistrationChecker;

public abstract class ActivityGradeSelectBinding extends ViewDataBinding {
    public final LinearLayout container;
    /**
     * Null until setViewModel is called; getViewModel returns whatever was last stored.
     */
    public PhoneRegistrationChecker mViewModel;
    public final ScrollView scrollView;
    public final TextView textView1;
    public final TextView textView2;
    public final WaitingButtonView tvStart;

    public abstract void setViewModel(PhoneRegistrationChecker phoneRegistrationChecker);

    public PhoneRegistrationChecker getViewModel() {
        return this.mViewModel;
    }

    /**
     * Parameter order is container, scrollView, textView1, textView2, tvStart. The subclass must
     * pass its mapped views in exactly this order, because the two TextViews share a type and a
     * swap would still compile.
     */
    public ActivityGradeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, ScrollView scrollView, TextView textView1, TextView textView2, WaitingButtonView tvStart) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.scrollView = scrollView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.tvStart = tvStart;
    }

    public static ActivityGradeSelectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Reads the default binding component; the value itself is not used.
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Forwards with a null component; with attachToRoot true the inflated view is added to
        // root.
        return inflate(inflater, root, attachToRoot, (Object) null);
    }

    @Deprecated
    public static ActivityGradeSelectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityGradeSelectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_grade_select, root, attachToRoot, component);
    }

    public static ActivityGradeSelectBinding inflate(LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, (Object) null);
    }

    @Deprecated
    public static ActivityGradeSelectBinding inflate(LayoutInflater inflater, Object component) {
        // Passing a null parent and false inflates the layout detached.
        return (ActivityGradeSelectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_grade_select, (ViewGroup) null, false, component);
    }

    public static ActivityGradeSelectBinding bind(View view) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return bind(view, (Object) null);
    }

    @Deprecated
    public static ActivityGradeSelectBinding bind(View view, Object component) {
        // view should be the root of an activity_grade_select layout.
        return (ActivityGradeSelectBinding) ViewDataBinding.bind(component, view, R.layout.activity_grade_select);
    }
}
