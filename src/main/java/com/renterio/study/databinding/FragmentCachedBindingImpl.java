/*
 * Concrete binding for the fragment_cached layout. The constructor maps the inflated tree into a
 * seven-slot array, root first, and passes the six views that have ids to the parent's fields in
 * its parameter order. It then tags the FrameLayout root and marks the binding pending.
 * mDirtyFlags moves between 0x2 after invalidateAll and 0 after executeBindings under the object
 * lock, and it is never tied to the view model.
 */
package com.renterio.study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

import app.ui.pages.mine.cache.CacheViewModel;

public class FragmentCachedBindingImpl extends FragmentCachedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cachedList, 1);
        // Slot numbers are not in parameter order. For example, delete takes slot 4 but is the
        // second view argument of the super call.
        sViewsWithIds.put(R.id.manageView, 2);
        sViewsWithIds.put(R.id.selectAll, 3);
        sViewsWithIds.put(R.id.delete, 4);
        sViewsWithIds.put(R.id.storageCapacity, 5);
        sViewsWithIds.put(R.id.stateView, 6);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentCachedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root in slot 0 plus the six ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentCachedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.renterio.android_framework.widget.CommonStateView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, so hasPendingBindings stays true until the scheduled
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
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
        // Returns true whenever any bit is set: 0x2 after invalidateAll and false only after
        // executeBindings has stored 0.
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
        // Only variable id 2 is handled. An unknown id returns false and leaves mViewModel
        // unchanged, and a non-CacheViewModel value throws a ClassCastException.
        if (2 == variableId) {
            setViewModel((CacheViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CacheViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field change ever schedules a rebind; the parent was
        // given zero local fields.
        return false;
    }
}
