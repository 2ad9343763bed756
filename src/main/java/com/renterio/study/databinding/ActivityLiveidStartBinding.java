/*
 * Declares the typed view fields and the view model slot for the live-id entry layout, along with
 * the static factories that return a concrete binding. bind attaches to a root that is already
 * inflated, and inflate builds the views from activity_liveid_start. Both go through
 * ViewDataBinding, which returns the implementation for that layout cast to this type. The
 * overloads without a component argument read the default DataBindingComponent but forward null,
 * so those callers bind with no component.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

import app.live.report.LiveBaseViewModel;

public abstract class ActivityLiveidStartBinding extends ViewDataBinding {
    /**
     * Assigned by the subclass's setViewModel and read back through getViewModel; it is null until
     * set.
     */
    public LiveBaseViewModel mViewModel;
    public final Button btnQccode;
    public final TextView btnStart;
    public final ConstraintLayout container;
    public final EditText etLiveId;
    public final TextView tvHint;

    /**
     * Views arrive already resolved and cast by the subclass. _localFieldCount is the number of
     * observable fields to track, which the implementation passes as 0.
     */
    public ActivityLiveidStartBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnQccode, TextView btnStart, ConstraintLayout container, EditText etLiveId, TextView tvHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnQccode = btnQccode;
        this.btnStart = btnStart;
        this.container = container;
        this.etLiveId = etLiveId;
        this.tvHint = tvHint;
    }

    public LiveBaseViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(LiveBaseViewModel viewModel);

    public static ActivityLiveidStartBinding bind(View root) {
        // The default component is read, but null is passed on
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return bind(root, null);
    }

    @Deprecated
    public static ActivityLiveidStartBinding bind(View root, Object bindingComponent) {
        // The library picks the implementation by the layout id given here, which is what lets
        // this cast hold.
        return (ActivityLiveidStartBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.activity_liveid_start);
    }

    public static ActivityLiveidStartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static ActivityLiveidStartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // When attachToRoot is true, the new views are added to root; when it is false, root only
        // supplies layout params.
        return (ActivityLiveidStartBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_liveid_start,
                root, attachToRoot, bindingComponent);
    }

    public static ActivityLiveidStartBinding inflate(LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static ActivityLiveidStartBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With a null parent and false, the views are created detached and without parent layout
        // params.
        return (ActivityLiveidStartBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_liveid_start,
                null, false, bindingComponent);
    }
}
