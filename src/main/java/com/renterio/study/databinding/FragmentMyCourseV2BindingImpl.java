/*
 * Concrete binding for the second course-list layout. A single pass maps a seven-slot array whose
 * slot 0 is the root container, which, unlike the other bindings here, is exposed as a public
 * parent field rather than kept privately. The view model variable is stored on request, but the
 * layout has no expressions, so rebinding only clears the dirty flag. All flag reads and writes
 * take this object's lock.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.course.list.MyCourseViewModelV2;

import com.pijiang.edu.R;

public class FragmentMyCourseV2BindingImpl extends FragmentMyCourseV2Binding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the listing: tv_title 1, tv_current 2, iv_bg 3, sr_layout 4, rv_list 5,
        // state_view 6, with the root at 0.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_current, 2);
        sViewsWithIds.put(R.id.iv_bg, 3);
        sViewsWithIds.put(R.id.sr_layout, 4);
        sViewsWithIds.put(R.id.rv_list, 5);
        sViewsWithIds.put(R.id.state_view, 6);
    }

    public FragmentMyCourseV2BindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus six id-bearing views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentMyCourseV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are matched to parameter order, so reordering either list would hand a view to the
        // wrong field or throw ClassCastException, for instance when an ImageView is cast to
        // RecyclerView.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (com.renterio.android_framework.widget.CommonStateView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );

        // The root is reached through the parent field, which the super call above has already
        // assigned; the call removes the library's mapping tag.
        this.container.setTag(null);


        // Stores this binding on the root for later getBinding lookups.
        setRootTag(root);
        // Turns the all-ones starting flag into 0x2 and queues the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x2, as the list binding does; any non-zero value counts as pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True until executeBindings next clears the flag.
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
            // A value of another type passed with id 1 throws ClassCastException; null is stored
            // as is.
            setViewModel((MyCourseViewModelV2) variable);
        }
        else {
            // Unknown ids return false and change nothing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(MyCourseViewModelV2 ViewModel) {
        // Stores the reference without marking the flag dirty or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so changes never trigger rebinding.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the full rebind; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
