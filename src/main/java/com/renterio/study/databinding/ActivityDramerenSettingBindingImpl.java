/*
 * Creates the concrete setting binding by collecting the views of an inflated
 * activity_drameren_setting tree into an array and passing them, cast to their types, to the
 * parent constructor. sViewsWithIds decides which array slot each id fills, and slot 0 is the root
 * FrameLayout. With no expressions and no observed fields, the only work left is a dirty flag.
 * invalidateAll raises the flag, hasPendingBindings reports it, and executeBindings lowers it,
 * each inside a synchronized block.
 */
package com.renterio.study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

/**
 * Binds activity_drameren_setting with no expressions. Its state is limited to the view fields and
 * a single dirty flag.
 */
@SuppressWarnings("unchecked")
public class ActivityDramerenSettingBindingImpl extends ActivityDramerenSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot order differs from constructor parameter order. For example, R.id.sp_work is slot
        // 1, but bindings[1] is the eighth view argument, spWork. Renumbering a slot means
        // updating the matching index in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sp_work, 1);
        sViewsWithIds.put(R.id.sp_name, 2);
        sViewsWithIds.put(R.id.sp_storage, 3);
        sViewsWithIds.put(R.id.sp_battery, 4);
        sViewsWithIds.put(R.id.sp_model, 5);
        sViewsWithIds.put(R.id.sp_id, 6);
        sViewsWithIds.put(R.id.sp_version, 7);
        sViewsWithIds.put(R.id.tv_disconnect, 8);
        sViewsWithIds.put(R.id.connect_stat_warning, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ActivityDramerenSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots hold the nine mapped ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityDramerenSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means the base class registers no listeners, and onFieldChange
        // below is never needed.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (com.renterio.study.module.mycenter.widget.MyCenterItemLay) bindings[4]
            , (com.renterio.study.module.mycenter.widget.MyCenterItemLay) bindings[6]
            , (com.renterio.study.module.mycenter.widget.MyCenterItemLay) bindings[5]
            , (com.renterio.study.module.mycenter.widget.MyCenterItemLay) bindings[2]
            , (com.renterio.study.module.mycenter.widget.MyCenterItemLay) bindings[3]
            , (com.renterio.study.module.mycenter.widget.MyCenterItemLay) bindings[7]
            , (com.renterio.study.module.mycenter.widget.MyCenterItemLay) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Drops the root's plain tag after lookup; setRootTag then attaches this binding to the
        // root view so it can be found from that view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty, so the first pass is scheduled right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero flag is enough for hasPendingBindings to return true.
                mDirtyFlags = 0x2L;
        }
        // Scheduling happens after the lock is released.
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
     * Id 1 is the only accepted variable and routes to setViewModel. Every other id returns false
     * with no side effect.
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
     * Only assigns the field; no rebind follows, because nothing in this layout reads the model.
     */
    public void setViewModel(@Nullable app.drameren.callback.DrameRenViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to 0 completes the pass, since there are no expressions to evaluate. For
            // example, after the first run hasPendingBindings returns false until invalidateAll is
            // called.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
