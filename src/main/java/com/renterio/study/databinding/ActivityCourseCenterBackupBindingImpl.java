/*
 * Maps the backup course-center layout, rooted in a coordinator layout, onto its binding fields. A
 * static id table feeds mapBindings, and the private constructor casts the slots into the
 * superclass fields. A dirty-flag long guarded by the instance lock tracks whether a rebind is
 * pending. Setting the view model only stores it, and executeBindings clears the flags without
 * updating any view.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

public class ActivityCourseCenterBackupBindingImpl extends ActivityCourseCenterBackupBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 7 go to the listed ids in the order the table gives them; slot 0 holds the
     * coordinator root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.divider0, 3);
        sViewsWithIds.put(R.id.frame_lay_grade, 4);
        sViewsWithIds.put(R.id.tv_current_grade, 5);
        sViewsWithIds.put(R.id.iv_arrow_down, 6);
        sViewsWithIds.put(R.id.viewPager, 7);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityCourseCenterBackupBindingImpl(DataBindingComponent bindingComponent,
        View root) {
        // Eight slots hold the root plus seven ids, so every slot number in the table must stay
        // below 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCourseCenterBackupBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // Superclass order differs from slot order: the divider from slot 3 is the second
        // argument, the arrow icon from slot 6 the fourth, and the tab layout from slot 2 the
        // fifth.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true until executeBindings sets the
                // flags back to zero; requestRebind then asks for that pass.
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
