/*
 * Base type for the binding of the activity_hand_homework layout. It keeps a RecyclerView and
 * three TextViews as final fields assigned once by the constructor, and an ImageUploadConfig as
 * its mutable view model. Every static inflate and bind overload ends in ViewDataBinding with the
 * activity_hand_homework layout id, and the non-deprecated ones pass a null component. The
 * abstract setViewModel leaves storing the view model to the subclass.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pijiang.edu.R;

import app.homework.upload.ImageUploadConfig;

public abstract class ActivityHandHomeworkBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    /**
     * Null until the subclass's setViewModel stores a value; getViewModel returns it as stored.
     */
    public ImageUploadConfig mViewModel;
    public final TextView drameRenHelp;
    public final TextView tvSubmit;
    public final TextView tvWarning;

    public abstract void setViewModel(ImageUploadConfig imageUploadConfig);

    public ImageUploadConfig getViewModel() {
        return this.mViewModel;
    }

    /**
     * The argument order recyclerView, drameRenHelp, tvSubmit, tvWarning must match what the
     * subclass passes, since the three TextViews share a type and a swap would still compile.
     */
    public ActivityHandHomeworkBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TextView drameRenHelp, TextView tvSubmit, TextView tvWarning) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.drameRenHelp = drameRenHelp;
        this.tvSubmit = tvSubmit;
        this.tvWarning = tvWarning;
    }

    public static ActivityHandHomeworkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Reads the default binding component; the value itself is not used.
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Delegates with a null component; the inflated view joins root only when attachToRoot is
        // true.
        return inflate(inflater, root, attachToRoot, (Object) null);
    }

    @Deprecated
    public static ActivityHandHomeworkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityHandHomeworkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_hand_homework, root, attachToRoot, component);
    }

    public static ActivityHandHomeworkBinding inflate(LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, (Object) null);
    }

    @Deprecated
    public static ActivityHandHomeworkBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and attachToRoot false, so the inflated layout stays detached.
        return (ActivityHandHomeworkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_hand_homework, (ViewGroup) null, false, component);
    }

    public static ActivityHandHomeworkBinding bind(View view) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return bind(view, (Object) null);
    }

    @Deprecated
    public static ActivityHandHomeworkBinding bind(View view, Object component) {
        // view should be the root of an activity_hand_homework layout.
        return (ActivityHandHomeworkBinding) ViewDataBinding.bind(component, view, R.layout.activity_hand_homework);
    }
}
