/*
 * Implements the my-info binding by filling a nine-slot array through mapBindings and handing
 * eight of those views to the parent in its parameter order, keeping slot 0 as the root. A
 * dirty-flag word, read and written under the object's monitor, is set by invalidateAll, which
 * also requests a rebind, and cleared by executeBindings. No view content is written here.
 * Variable id 1 sets the view model, which is stored and nothing more.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

import app.mycenter.MyInfoViewModel;

public class ActivityMyInfoBindingImpl extends ActivityMyInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the order the ids are registered. For example, my_sex is slot 7 and
     * becomes mySex, and account is slot 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_lay, 1);
        sViewsWithIds.put(R.id.my_head_lay, 2);
        sViewsWithIds.put(R.id.iv_head, 3);
        sViewsWithIds.put(R.id.tv_subText, 4);
        sViewsWithIds.put(R.id.divider0, 5);
        sViewsWithIds.put(R.id.my_name, 6);
        sViewsWithIds.put(R.id.my_sex, 7);
        sViewsWithIds.put(R.id.account, 8);
    }
    // views
    private final ConstraintLayout rootLayout;
    // variables
    private long mDirtyFlags = -1L;

    public ActivityMyInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 9 covers the root slot plus the eight registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMyInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameters, so the slots are read as 8, 5, 3, 1, 2, 6, 7,
        // 4. Changing an id's slot means updating the matching cast.
        super(bindingComponent, root, 0
            , (com.renterio.study.module.mycenter.widget.MyCenterItemLay) bindings[8]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.renterio.study.module.mycenter.widget.MyCenterItemLay) bindings[6]
            , (com.renterio.study.module.mycenter.widget.MyCenterItemLay) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 2L makes hasPendingBindings true until executeBindings clears it.
                mDirtyFlags = 2L;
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
        // Ids other than 1 return false and leave the stored view model unchanged.
        if (1 == variableId) {
            setViewModel((MyInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(MyInfoViewModel ViewModel) {
        // Stores the reference only. It does not request a rebind, so no view changes when it is
        // set.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag, since nothing in the layout reads the view model.
            mDirtyFlags = 0;
        }
    }
}
