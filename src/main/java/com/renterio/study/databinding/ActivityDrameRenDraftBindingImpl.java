/*
 * Concrete binding for activity_smart_pen_draft that locates the three views and keeps a
 * dirty-flag word under a lock. No layout expressions are bound: executeBindings only clears the
 * flags, and setViewModel only stores the model. The only state change is the flags: set by
 * invalidateAll, cleared by executeBindings, read by hasPendingBindings.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renterio.android_framework.widget.CommonStateView;
import com.pijiang.edu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.drameren.callback.DrameRenViewModel;

public class ActivityDrameRenDraftBindingImpl extends ActivityDrameRenDraftBinding  {
    /**
     * Null because the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    /**
     * Bit 2 means a full rebind is pending; zero means nothing is pending. Every access holds the
     * instance lock.
     */
    private long mDirtyFlags;

    public ActivityDrameRenDraftBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size of 4 covers the root at index 0 plus the three ids registered in the
        // static block at indices 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityDrameRenDraftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices match the static map: 1 is R.id.smartRefresh, 2 is R.id.rv_list, 3 is
        // R.id.state_view. Changing the map without changing these casts would hand the wrong view
        // to a field or fail the cast. A local field count of 0 means no observables are watched.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (SmartRefreshLayout) bindings[1], (CommonStateView) bindings[3]);
        // Overwritten straight away to 2 by invalidateAll below, which also schedules the first
        // bind.
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 2;
        }
        // Asks the library to run executeBindings later instead of binding inline.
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
     * Id 1 is the only variable this layout declares; any other id returns false so the caller
     * knows it was ignored.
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
     * Stores the model only: no flag is set and no rebind is requested, so nothing on screen
     * changes when it is called.
     */
    public void setViewModel(DrameRenViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no bound expressions, the flags only need to be cleared so hasPendingBindings returns
     * false afterwards.
     */
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        // Maps each view id to its slot in the bindings array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.smartRefresh, 1);
        sViewsWithIds.put(R.id.rv_list, 2);
        sViewsWithIds.put(R.id.state_view, 3);
    }
}
