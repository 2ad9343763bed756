/*
 * Concrete binding for activity_smart_pen_edit_name: it finds the root ConstraintLayout and the
 * name field, then tracks a dirty-flag word under a lock. Construction calls invalidateAll, so a
 * bind is scheduled at once. executeBindings only clears the flags, since no expression reads the
 * view model.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renterio.android_framework.widget.ClearableEditText;
import com.pijiang.edu.R;

import app.drameren.callback.DrameRenViewModel;

public class ActivityDrameRenEditNameBindingImpl extends ActivityDrameRenEditNameBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    public ActivityDrameRenEditNameBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 2: the root at index 0 and R.id.cet_name at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityDrameRenEditNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is the ClearableEditText registered as R.id.cet_name in the static block.
        super(bindingComponent, root, 0, (ClearableEditText) bindings[1]);
        // Temporary value; invalidateAll below replaces it with 2.
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any other bits are replaced by the single
                // full-rebind bit.
                this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Accepts only variable id 1, the view model; other ids leave state untouched and return
     * false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((DrameRenViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No flag is raised, so setting a new model does not schedule a rebind.
     */
    public void setViewModel(DrameRenViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flags is the whole bind; hasPendingBindings reports false from here until the
     * next invalidateAll.
     */
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        // Registers the name field at slot 1 so mapBindings can find it by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cet_name, 1);
    }
}
