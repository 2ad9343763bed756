/*
 * Binds the message list layout, where a ConstraintLayout root holds a SmartRefreshLayout, a
 * RecyclerView and a CommonStateView. The public constructor has mapBindings collect the four
 * views into an array, and the private constructor casts them by index into the base class fields.
 * A MessageViewModel can be set, but no expression reads it, so executeBindings only clears the
 * dirty flags and never touches a view.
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

import app.message.ui.MessageViewModel;

public class FragmentMessageListBindingImpl extends FragmentMessageListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, so
     * ids start at 1, and the casts in the private constructor must use the same numbers.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.smartRefresh, 1);
        sViewsWithIds.put(R.id.rv_list, 2);
        sViewsWithIds.put(R.id.state_view, 3);
    }

    public FragmentMessageListBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 4 is the array size: the root plus the three id-mapped views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit value 2 marks a full rebind; executeBindings here ignores the value and just
            // resets it.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Only variable id 1 is handled; any other id returns false, so the caller learns the
        // variable does not belong to this layout.
        if (1 == i) {
            setViewModel((MessageViewModel) obj);
            return true;
        }
        return false;
    }

    @Override // com.renterio.study.databinding.FragmentMessageListBinding
    public void setViewModel(MessageViewModel messageViewModel) {
        // Stores the model without marking flags dirty or requesting a rebind, which matches
        // executeBindings never reading it.
        this.mViewModel = messageViewModel;
    }

    private FragmentMessageListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The 0 means no observable fields are tracked, consistent with onFieldChange always
        // returning false; indices 1 to 3 follow sViewsWithIds.
        super(bindingComponent, view, 0, (RecyclerView) objArr[2], (SmartRefreshLayout) objArr[1], (CommonStateView) objArr[3]);
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        // Registers this binding on the root view, then schedules the first bind; the -1 set above
        // is overwritten with 2 by invalidateAll.
        setRootTag(view);
        invalidateAll();
    }
}
