/*
 * Maps the credit screen's view tree onto its binding fields. A static id table feeds mapBindings,
 * and the private constructor casts six slots into the superclass fields and registers the binding
 * on the root. A dirty-flag long, accessed under the instance lock, tracks whether a rebind is
 * pending. executeBindings only clears that flag, so the stored view model never reaches the views
 * through this class.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

public class ActivityCreditBindingImpl extends ActivityCreditBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The title bar takes slot 1 and the bottom text slot 6; slot 0 is the constraint-layout root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.custom_title, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.nestedScrollView, 3);
        sViewsWithIds.put(R.id.my_credit, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.bottom_txt, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCreditBindingImpl(DataBindingComponent bindingComponent,
        View root) {
        // Seven slots hold the root plus six ids, so every slot number in the table must stay
        // below 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCreditBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // Parameter order differs from slot order: the bottom text from slot 6 is the first
        // argument, and the refresh layout from slot 2 is the last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (com.renterio.study.widget.CustomTitle) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (com.renterio.android_framework.widget.quick.QRecycleView) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setViewModel((app.mycenter.IntegralViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.mycenter.IntegralViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Zeroing the flags under the lock makes hasPendingBindings false until invalidateAll
        // marks the binding dirty again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
