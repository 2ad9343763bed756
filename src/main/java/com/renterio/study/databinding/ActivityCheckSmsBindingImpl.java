/*
 * Fills the SMS check screen's typed fields and applies the one binding expression in its layout.
 * mapBindings returns an eight-slot array, and the private constructor casts the slots into the
 * seven view arguments. Every rebind request sets bit 0x2. executeBindings copies and clears the
 * flags, then styles the code-input row only when that bit was set. Setting the LoginViewModel
 * only stores it, because no expression reads it.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

import app.res.AppUtils;

public class ActivityCheckSmsBindingImpl extends ActivityCheckSmsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 through 7 come from view ids. Slot 1, the code-input row, has no entry here, so
        // mapBindings finds it through its view tag, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.tv_welcome_tip, 3);
        sViewsWithIds.put(R.id.et_account, 4);
        sViewsWithIds.put(R.id.et_sms, 5);
        sViewsWithIds.put(R.id.tv_get_sms_code, 6);
        sViewsWithIds.put(R.id.tv_confirm_btn, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCheckSmsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root, the tagged row, and six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCheckSmsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // etSmsLay is taken from slot 1, the one view that is not in the id table.
        super(bindingComponent, root, 0
            , (com.renterio.android_framework.widget.ClearableEditText) bindings[4]
            , (com.renterio.android_framework.widget.ClearableEditText) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.renterio.study.widget.WaitingButtonView) bindings[7]
            , (com.renterio.study.widget.GetSmsCodeTextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag that mapBindings used to find this row, leaving the view's tag free once
        // the binding is built.
        this.etSmsLay.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the same bit that executeBindings tests, so each invalidation reapplies the
                // row style on the next pass.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            // Accepts only id 1. For any other id it returns false and nothing changes.
            setViewModel((app.account.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.account.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false: no observable fields are registered, so no field change can trigger a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags inside the lock. An invalidateAll that arrives after the
            // copy sets the bit again, so its work is kept for the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Right after construction the flags are 0x2, so this test passes and the row is styled on
        // the first executeBindings. If the flags are 0, the style is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            // rounded light background behind the SMS code input
            AppUtils.setStyle(this.etSmsLay, "#f4f7ff", 3.3F, null, 0, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
