/*
 * Supplies the concrete binding for one_week_calendar_lay. mapBindings places the root and the six
 * views with ids into seven slots, and the private constructor hands them to the superclass in its
 * parameter order. Variable id 1 is routed to setViewModel, which only stores the reference. No
 * observed fields or expressions exist, so executeBindings only clears the dirty flags set by
 * invalidateAll.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renterio.study.module.live.viewmodel.LiveViewModel;
import com.pijiang.edu.R;

public class OneWeekCalendarLayBindingImpl extends OneWeekCalendarLayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers follow these put calls (divider is 1 through tv_homework_report 6); slot 0
        // is the root container, giving seven slots in all.
        sViewsWithIds.put(R.id.divider, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.ll_homework, 3);
        sViewsWithIds.put(R.id.tv_homework, 4);
        sViewsWithIds.put(R.id.ll_homework_report, 5);
        sViewsWithIds.put(R.id.tv_homework_report, 6);
    }

    public OneWeekCalendarLayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private OneWeekCalendarLayBindingImpl(DataBindingComponent bindingComponent,android.view.View root, Object[] bindings) {
        // Traced: container is 0, divider 1, llHomework 3, llHomeworkReport 5, recyclerView 2,
        // tvHomework 4 and tvHomeworkReport 6, which matches the put calls above.
        super(bindingComponent, root, 0,(android.widget.LinearLayout) bindings[0],(android.view.View) bindings[1],(android.widget.LinearLayout) bindings[3],(android.widget.LinearLayout) bindings[5],(androidx.recyclerview.widget.RecyclerView) bindings[2],(android.widget.TextView) bindings[4],(android.widget.TextView) bindings[6]);
        this.container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the flag mapped to null below; the viewModel bit 0x1 is not set here.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 1 goes to setViewModel; any other id makes the method return false, so callers
            // can tell the variable was not taken.
            if (1 == variableId) {
                setViewModel((com.renterio.study.module.live.viewmodel.LiveViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LiveViewModel ViewModel) {
        // Only stores the reference, with no dirty flag and no requestRebind, so the views are
        // unchanged afterwards.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the same lock used by invalidateAll and
            // hasPendingBindings, so a concurrent check sees either the old value or zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
