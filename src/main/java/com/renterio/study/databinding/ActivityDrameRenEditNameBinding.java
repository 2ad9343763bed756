/*
 * Declares the typed binding for activity_smart_pen_edit_name: one final ClearableEditText
 * reference and a DrameRenViewModel slot. The inflate and bind factories all resolve to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The non-deprecated
 * overloads forward a null component to the deprecated ones.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renterio.android_framework.widget.ClearableEditText;
import com.pijiang.edu.R;

import app.drameren.callback.DrameRenViewModel;

public abstract class ActivityDrameRenEditNameBinding extends ViewDataBinding {
    /**
     * Supplied by the subclass from its bindings array and fixed for the life of the binding.
     */
    public final ClearableEditText cetName;
    /**
     * Null until setViewModel is called; getViewModel returns it as is.
     */
    public DrameRenViewModel mViewModel;

    /**
     * The subclass owns what setting the model does; at minimum it stores it in mViewModel.
     */
    public abstract void setViewModel(DrameRenViewModel drameRenPaperViewModel);

    /**
     * The local field count is passed straight to ViewDataBinding; the subclass passes 0 because
     * nothing is observed.
     */
    public ActivityDrameRenEditNameBinding(Object _bindingComponent, View _root, int _localFieldCount, ClearableEditText cetName2) {
        super(_bindingComponent, _root, _localFieldCount);

        this.cetName = cetName2;
    }

    /**
     * Delegates with a null component; attachToRoot chooses between adding the view to root or
     * only taking its layout parameters.
     */
    public static ActivityDrameRenEditNameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent bindingComponentHolder = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, (Object) null);
    }

    @Deprecated
    public static ActivityDrameRenEditNameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityDrameRenEditNameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_smart_pen_edit_name, root, attachToRoot, component);
    }

    /**
     * Parent is null and attach is false, so the caller must add the returned root view itself.
     */
    public static ActivityDrameRenEditNameBinding inflate(LayoutInflater inflater) {
        DataBindingComponent bindingComponentHolder = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, (Object) null);
    }

    @Deprecated
    public static ActivityDrameRenEditNameBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityDrameRenEditNameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_smart_pen_edit_name, (ViewGroup) null, false, component);
    }

    /**
     * Binds a view already inflated from activity_smart_pen_edit_name; the cast fails if the
     * library maps that layout to another class.
     */
    public static ActivityDrameRenEditNameBinding bind(View view) {
        DataBindingComponent bindingComponentHolder = DataBindingUtil.getDefaultComponent();
        return bind(view, (Object) null);
    }

    @Deprecated
    public static ActivityDrameRenEditNameBinding bind(View view, Object component) {
        return (ActivityDrameRenEditNameBinding) ViewDataBinding.bind(component, view, R.layout.activity_smart_pen_edit_name);
    }

    /**
     * Returns the last value set, which may be null.
     */
    public DrameRenViewModel getViewModel() {
        return this.mViewModel;
    }
}
