/*
 * Connects the views of the inflated layout to the typed fields of its abstract parent and tracks
 * whether a binding pass is pending. The constructor maps the view tree into a four-slot array,
 * passes the three views that have ids up to the parent, tags the root and invalidates.
 * invalidateAll and executeBindings then switch mDirtyFlags between pending and clean under the
 * object lock. A view model can be stored, but no view reads it.
 */
package com.renterio.study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

import app.debug.AppDebugViewModel;

public class ActivityH5ArbitraryBindingImpl extends ActivityH5ArbitraryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_can, 1);
        // Slot 0 holds the root, so et_link fills bindings[2] and becomes the EditText argument of
        // the super call.
        sViewsWithIds.put(R.id.et_link, 2);
        sViewsWithIds.put(R.id.btn_go_h5, 3);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityH5ArbitraryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityH5ArbitraryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x2 and requests a rebind, so the starting value of -1L never
        // outlives the constructor.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The lock pairs this write with the reads in hasPendingBindings, because a plain 64-bit
        // long write is not guaranteed atomic across threads.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is accepted. Any other id returns false and leaves mViewModel unchanged, and a
        // value that is not an AppDebugViewModel fails the cast with a ClassCastException.
        if (2 == variableId) {
            setViewModel((AppDebugViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AppDebugViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
