/*
 * Implements the more-settings binding by finding the root and seven identified views in one
 * mapBindings pass and handing them to the abstract parent in its constructor order. A dirty-flag
 * word tracks pending work. The constructor calls invalidateAll, which sets the flag and requests
 * a rebind, and executeBindings only clears the flag because no view value depends on the view
 * model. setVariable routes variable id 1 to setViewModel, which stores the reference and nothing
 * more.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

import app.mycenter.UserInfoViewModel;

public class ActivityMoreSettingBindingImpl extends ActivityMoreSettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings fills, with slot 0 kept for the root.
     * The casts in the private constructor must use the same indices: R.id.bingding_wx goes to
     * slot 4 and becomes bingdingWx.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_lay, 1);
        sViewsWithIds.put(R.id.modify_mobile, 2);
        sViewsWithIds.put(R.id.modify_pwd, 3);
        sViewsWithIds.put(R.id.bingding_wx, 4);
        sViewsWithIds.put(R.id.my_clearcache, 5);
        sViewsWithIds.put(R.id.tv_exit, 6);
        sViewsWithIds.put(R.id.tv_close_account, 7);
    }
    // views
    private final ConstraintLayout rootLayout;
    // variables
    private long mDirtyFlags = -1L;

    public ActivityMoreSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 8 is the array size: slot 0 for the root plus the seven ids registered in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMoreSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.renterio.study.module.mycenter.widget.MyCenterItemLay) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (com.renterio.study.module.mycenter.widget.MyCenterItemLay) bindings[2]
            , (com.renterio.study.module.mycenter.widget.MyCenterItemLay) bindings[3]
            , (com.renterio.study.module.mycenter.widget.MyCenterItemLay) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag(root) stores this binding on the root view,
        // so later lookups on that view can find the binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is written under the same monitor that hasPendingBindings and
                // executeBindings use to read and clear it.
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
        // Only id 1 is accepted. Any other id changes nothing and returns false, and a value of
        // another type makes the cast throw ClassCastException.
        if (1 == variableId) {
            setViewModel((UserInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(UserInfoViewModel ViewModel) {
        // Stores the reference only. It does not mark flags dirty or request a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of 0, so no observable field is watched and
        // this always reports no change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, executing only marks the binding clean.
            // hasPendingBindings then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
