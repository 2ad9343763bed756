/*
 * Binds the class-detail layout. It resolves twenty id-bearing views plus the root and hands them
 * to the superclass. On each rebind it styles the root through AppUtils.setStyle. One dirty bit
 * drives this: invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it before styling. No variables or observable fields are bound.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

import app.res.AppUtils;

public class LearningClassDetailLayBindingImpl extends LearningClassDetailLayBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 1 to 20 are used and slot 0 holds
     * the root, which is why mapBindings is given a size of 21.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_correction_icon, 1);
        sViewsWithIds.put(R.id.iv_exp, 2);
        sViewsWithIds.put(R.id.tv_category, 3);
        sViewsWithIds.put(R.id.tv_live_time, 4);
        sViewsWithIds.put(R.id.class_state_lay, 5);
        sViewsWithIds.put(R.id.tv_class, 6);
        sViewsWithIds.put(R.id.tv_homework, 7);
        sViewsWithIds.put(R.id.button_lay, 8);
        sViewsWithIds.put(R.id.go_to_school, 9);
        sViewsWithIds.put(R.id.hand_homework, 10);
        sViewsWithIds.put(R.id.class_report, 11);
        sViewsWithIds.put(R.id.lock_btn, 12);
        sViewsWithIds.put(R.id.play_back_stat, 13);
        sViewsWithIds.put(R.id.space_count, 14);
        sViewsWithIds.put(R.id.tv_submit_count, 15);
        sViewsWithIds.put(R.id.unit_cards_lay, 16);
        sViewsWithIds.put(R.id.preview_cards_lay, 17);
        sViewsWithIds.put(R.id.preview_cards_action, 18);
        sViewsWithIds.put(R.id.after_cards_lay, 19);
        sViewsWithIds.put(R.id.after_cards_action, 20);
    }

    // views
    private final ConstraintLayout mboundView0;

    public LearningClassDetailLayBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot in the order of the superclass's parameters. A slot whose view has a
     * different type throws ClassCastException here.
     */
    private LearningClassDetailLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[20]
            , (com.renterio.android_framework.widget.quick.QLinearLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (com.renterio.study.widget.DrawableTextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (com.renterio.android_framework.widget.quick.QLinearLayout) bindings[17]
            , (android.widget.Space) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapBindings has read it. setRootTag then attaches this
        // binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves bit 0x1 set so the first executeBindings applies the root style.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count given to super is 0, so there is nothing to observe and no change
        // is reported.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock. An invalidateAll that arrives
            // during the style call therefore sets the bit again rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll, dirtyFlags is 0x1 and 0x1 & 0x1 is nonzero, so the style
        // runs. A second pass sees 0 and skips it.
        if ((dirtyFlags & 0x1L) != 0) {

            // Passes the color string "#ffffff" and 4f, with the remaining arguments null or 0;
            // AppUtils decides how they apply.
            AppUtils.setStyle(this.mboundView0, "#ffffff", 4f, null, 0, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
