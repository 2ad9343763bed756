/*
 * Concrete binding for the main screen with no expressions to evaluate, so executeBindings only
 * clears the dirty bits. The public constructor maps the root into 4 slots: the root at 0 and the
 * pager, divider and tab bar at 1 to 3. The private constructor casts those slots in the parent's
 * argument order. setVariable accepts id 1 as the PageViewModel and stores it without marking
 * anything dirty.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renterio.study.widget.ForbidScrollViewPager;
import com.google.android.material.tabs.TabLayout;
import com.pijiang.edu.R;

import app.main.PageViewModel;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Slot numbers must agree with the casts in the private constructor: viewpager is 1,
        // divider0 is 2 and tab_main is 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewpager, 1);
        sViewsWithIds.put(R.id.divider0, 2);
        sViewsWithIds.put(R.id.tab_main, 3);
    }
    
    /**
     * -1 sets every bit, so a pending rebind is reported before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /** Invalidate mDirtyFlags，重新修改值  */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 is the full-rebind mark; requestRebind schedules the pass that clears it.
            mDirtyFlags = 2L ;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Any id other than 1 returns false. A value that is not a PageViewModel makes the cast
        // throw.
        if (1 == variableId) {
            setViewModel((PageViewModel) value);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(PageViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This returns false because the local field count is 0 and no observable fields are
        // registered.
        return false;
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (View) bindings[2]
            , (TabLayout) bindings[3]
            , (ForbidScrollViewPager) bindings[1]
            );
        // The container is slot 0, the root view. Its tag is cleared before setRootTag ties the
        // root to this binding, and invalidateAll runs last.
        this.container.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

}
