/*
 * Concrete binding for the course-list layout. The constructor maps a four-slot view array once,
 * passes the list, refresh container and state view up, and keeps the root privately. Its one
 * variable, the view model, is accepted through setVariable or setViewModel and stored in the
 * parent's field. No expression reads the model, so a rebind only clears the dirty flag, and every
 * flag read or write takes this object's lock.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.course.list.MyCourseViewModel;

import com.pijiang.edu.R;

public class FragmentMyCourseListBindingImpl extends FragmentMyCourseListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.smartRefresh, 1);
        sViewsWithIds.put(R.id.rv_list, 2);
        // Slot order: smartRefresh 1, rv_list 2, state_view 3, with the root at 0.
        sViewsWithIds.put(R.id.state_view, 3);
    }
    // views
    private final ConstraintLayout mboundView0;

    public FragmentMyCourseListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three id-bearing views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMyCourseListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects rvList first, so slot 2 is passed before slot 1.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (com.renterio.android_framework.widget.CommonStateView) bindings[3]
            );

        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the library's mapping tag from the root now that the view is captured.
        this.mboundView0.setTag(null);


        // Registers this binding on the root so later getBinding calls return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bit used here is 0x2 rather than the 0x1 of the variable-free bindings; the
                // constructor's call moves the flag from all ones to 0x2 and queues a rebind.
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
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            // The cast throws ClassCastException if a non-null value of another type comes with
            // this id; null passes through and clears the model.
            setViewModel((MyCourseViewModel) variable);
        }
        else {
            // Any other id is refused with false, leaving the model unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(MyCourseViewModel ViewModel) {
        // Only stores the reference: the dirty flag is not touched and no rebind is requested, so
        // this call changes no view.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears every flag bit; nothing is written to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
