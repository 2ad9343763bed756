/*
 * Binds the activity_exchange_hone layout, whose only mapped view is the root ConstraintLayout;
 * with no includes and no id table, mapBindings fills a single slot. mDirtyFlags, guarded by
 * synchronized(this), records pending work. invalidateAll sets it to 2 and requests a rebind, and
 * executeBindings just clears it.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mycenter.MyInfoViewModel;

public class ActivityExchangeHoneBindingImpl extends ActivityExchangeHoneBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ActivityExchangeHoneBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot: index 0 holds the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ActivityExchangeHoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observed fields, consistent with onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 1 maps to the MyInfoViewModel; any other id returns false so the caller
        // knows it was not consumed.
        if (1 != variableId) {
            return false;
        }
        setViewModel((MyInfoViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(MyInfoViewModel ViewModel) {
        // Only stores the reference; no dirty flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
