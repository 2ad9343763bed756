/*
 * Builds the learning-list binding from an inflated tree. mapBindings fills a four-slot array: the
 * RelativeLayout root at 0 and the three ids in the static table at 1 to 3. The private
 * constructor casts each slot and passes it to the parent in parameter order. A dirty-flag long
 * guarded by this ties invalidateAll, hasPendingBindings and executeBindings together. The view
 * model is only stored.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

import app.homework.upload.LearningStateViewModel;

public class FragmentLearningBindingImpl extends FragmentLearningBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives smartRefresh slot 1, rv_list1 slot 2 and state_view slot 3; the constructor casts
     * depend on these numbers.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.smartRefresh, 1);
        sViewsWithIds.put(R.id.rv_list1, 2);
        sViewsWithIds.put(R.id.state_view, 3);
    }
    /**
     * The root view from slot 0; only this class holds it.
     */
    private final RelativeLayout mboundView0;
    /**
     * -1 marks every bit dirty, so there is pending work before the first rebind.
     */
    private long mDirtyFlags = -1L;


    public FragmentLearningBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root and the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentLearningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rvList1 is the first parameter but sits in bindings[2], so the casts follow the table,
        // not the argument order.
        super(bindingComponent, root, 0
            , (com.renterio.study.widget.StickyRecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (com.renterio.android_framework.widget.CommonStateView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later bind on that view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero, so hasPendingBindings stays true until executeBindings clears it.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 1 is recognised; other ids return false and leave the binding unchanged.
        if (1 == variableId) {
            setViewModel((LearningStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(LearningStateViewModel ViewModel) {
        // Stores the reference only; no rebind follows.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist (local field count 0), so this never reports a change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view depends on a variable, so clearing the flags is all that happens.
            mDirtyFlags = 0;
        }
    }
}
