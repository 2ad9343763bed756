/*
 * Builds the concrete search binding by finding each listed view in an inflated
 * activity_drameren_search tree and passing it to the parent constructor. The static sViewsWithIds
 * table maps each view id to a slot in the array that mapBindings fills, with slot 0 holding the
 * root ConstraintLayout. The binding observes no fields and evaluates no expressions, so its only
 * runtime state is mDirtyFlags. invalidateAll sets that flag and executeBindings clears it, both
 * under the object's lock.
 */
package com.renterio.study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

/**
 * Binds activity_drameren_search without any binding expressions. It only maps view ids to fields
 * and tracks whether a rebind is pending.
 */
@SuppressWarnings("unchecked")
public class ActivityDramerenSearchBindingImpl extends ActivityDramerenSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indices read in the private constructor. For example,
        // R.id.smart_pen_help goes to slot 9, and bindings[9] becomes drameRenHelp.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.search_lay, 2);
        sViewsWithIds.put(R.id.tv_searching, 3);
        sViewsWithIds.put(R.id.spin_kit, 4);
        sViewsWithIds.put(R.id.rv_list, 5);
        sViewsWithIds.put(R.id.divider_h, 6);
        sViewsWithIds.put(R.id.divider_v, 7);
        sViewsWithIds.put(R.id.smart_pen_question, 8);
        sViewsWithIds.put(R.id.smart_pen_help, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityDramerenSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 10 covers the nine mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityDramerenSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields matches onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag once its view has been found, then setRootTag records this
        // binding on the root so a later lookup from that view returns it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true. The initial all-ones
                // value already did so before this call.
                mDirtyFlags = 0x2L;
        }
        // Runs after the synchronized block ends, so the lock is not held while the rebind is
        // scheduled.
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
     * Only variable id 1 is accepted; any other id returns false and changes nothing. A value of
     * the wrong type for id 1 throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            if (1 == variableId) {
                setViewModel((app.drameren.callback.DrameRenViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Stores the model without setting mDirtyFlags or calling requestRebind, because no view in
     * this layout reads from it.
     */
    public void setViewModel(@Nullable app.drameren.callback.DrameRenViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false for every change means an observed value never schedules a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole pass. Afterwards hasPendingBindings returns false until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
