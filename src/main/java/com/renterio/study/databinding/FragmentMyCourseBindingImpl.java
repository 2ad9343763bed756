/*
 * Concrete binding for the my-course layout. It walks the inflated tree once and fills a
 * three-slot array with the root and the two id-bearing views. It hands the typed views to the
 * parent constructor and then tracks a single dirty flag. The layout declares no variables or
 * expressions, so a rebind only clears the flag and writes nothing to the views.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

public class FragmentMyCourseBindingImpl extends FragmentMyCourseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array: switch_lay goes to 1 and viewpager
        // to 2, while slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.switch_lay, 1);
        sViewsWithIds.put(R.id.viewpager, 2);
    }
    // views
    private final ConstraintLayout mboundView0;

    public FragmentMyCourseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 3 sizes the array as slot 0 root, 1 switch, 2 pager; a view absent from the
        // tree leaves its slot null, and the matching field becomes null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentMyCourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.renterio.study.module.learning.widget.MyCourseSwitchButton) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );

        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the mapping tag the library placed on the root, now that the view has been
        // captured.
        this.mboundView0.setTag(null);


        // Stores this binding on the root view, which is how later getBinding lookups find it.
        setRootTag(root);
        // Runs after the field initializer set the flag to all ones, so the flag ends at 0x1 and a
        // first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value means a rebind is due; 0x1 is the only bit this class sets.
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
        // No observable fields are registered, since the parent was given a local field count of
        // 0, so this always reports no change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind; after it, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
