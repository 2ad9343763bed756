/*
 * Completes the system course binding by collecting the views of an inflated
 * activity_system_course tree into a six-slot array and passing them to the parent constructor.
 * sViewsWithIds fixes which slot each id fills, and slot 0 is the root ConstraintLayout. No views
 * use expressions, so the binding's only moving part is mDirtyFlags. invalidateAll sets it and
 * executeBindings clears it, each under the object's lock.
 */
package com.renterio.study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

/**
 * Concrete binding that observes no fields and only maintains a dirty flag.
 */
@SuppressWarnings("unchecked")
public class ActivitySystemCourseBindingImpl extends ActivitySystemCourseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The private constructor reads these slots back. For example, R.id.tab_layout fills slot
        // 1, and bindings[1] becomes tabLayout, the last view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.divider0, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.state_view, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivitySystemCourseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the five mapped ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySystemCourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, matching onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (com.renterio.android_framework.widget.CommonStateView) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag, then setRootTag records this binding on the root so it can
        // be retrieved from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass immediately after the views are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value keeps hasPendingBindings true; requestRebind runs after the lock
                // is released.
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

    /**
     * Accepts only id 1, casting the value to SystemCourseViewModel. Other ids return false
     * without side effects.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            if (1 == variableId) {
                setViewModel((app.course.viewmodel.SystemCourseViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Stores the model without marking the binding dirty or requesting a rebind, because no view
     * reads it.
     */
    public void setViewModel(@Nullable app.course.viewmodel.SystemCourseViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always reports no change, since nothing is observed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag to 0 is the entire pass; hasPendingBindings stays false until
            // invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
