/*
 * Builds the live-screen binding from an inflated tree. mapBindings fills a two-slot array: the
 * root FrameLayout at 0 and R.id.container at 1. The constructor passes the container to the
 * parent, keeps the root, tags the root with this binding, and marks everything dirty. The dirty
 * flags, guarded by this, are cleared by executeBindings, and the view model is only stored.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renterio.study.module.live.viewmodel.LiveViewModel;
import com.pijiang.edu.R;

public class FragmentLiveBindingImpl extends FragmentLiveBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only one id is mapped, to slot 1.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
    }
    /**
     * The root from slot 0, kept only in this class.
     */
    private final android.widget.FrameLayout mboundView0;
    /**
     * -1 marks every bit dirty before the first rebind.
     */
    private long mDirtyFlags = -1L;


    public FragmentLiveBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and R.id.container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later bind on the same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero, so a rebind stays pending until executeBindings resets it.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 1 is accepted; other ids return false.
        if (1 == variableId) {
            setViewModel((LiveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(LiveViewModel ViewModel) {
        // Stores the reference only; nothing is scheduled.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change report is false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole effect; no view is touched.
            mDirtyFlags = 0;
        }
    }
}
