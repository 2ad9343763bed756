/*
 * Fills the course-center binding from a view tree rooted in a constraint layout. The static table
 * assigns slots to six ids and mapBindings fills them. The private constructor casts each slot
 * into the superclass fields, then clears the root tag, records itself on the root and marks
 * itself dirty. The view model is stored, but executeBindings does not read it and only clears the
 * flags.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

public class ActivityCourseCenterBindingImpl extends ActivityCourseCenterBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Here the grade row takes slot 1 and the pager slot 6; slot 0 stays with the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_lay_grade, 1);
        sViewsWithIds.put(R.id.tv_current_grade, 2);
        sViewsWithIds.put(R.id.iv_arrow_down, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.divider0, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCourseCenterBindingImpl(DataBindingComponent bindingComponent,
        View root) {
        // Seven slots hold the root plus six ids, one fewer than the backup variant because there
        // is no app bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCourseCenterBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The divider from slot 5 comes first because the superclass lists it first; the remaining
        // arguments follow parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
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
        // Only variable id 1 is taken; for any other id the method returns false and leaves
        // mViewModel as it was. A non-null value of the wrong type fails with a ClassCastException
        // at the cast.
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((app.course.browse.CourseCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.course.browse.CourseCenterViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
