/*
 * Concrete fragment_course_container binding that finds its twelve views in one pass and keeps a
 * dirty-flag word under the instance lock. mapBindings fills a twelve-slot array from the root
 * using the id table, and the private constructor passes slots 1 to 11 to the base class in its
 * parameter order, keeping slot 0 as the ConstraintLayout root. The view model is stored without
 * driving any view. executeBindings only clears the flags, so hasPendingBindings is true after
 * construction or invalidateAll and false afterwards.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renterio.android_framework.widget.CommonStateView;
import com.pijiang.edu.R;

import app.course.browse.HomeViewModel2;

public class FragmentCourseContainerBindingImpl extends FragmentCourseContainerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow this table, from 1 for first_page_head_lay to 11 for state_view, with slot
        // 0 reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first_page_head_lay, 1);
        sViewsWithIds.put(R.id.frame_lay_grade, 2);
        sViewsWithIds.put(R.id.tv_current_grade, 3);
        sViewsWithIds.put(R.id.iv_arrow_down, 4);
        sViewsWithIds.put(R.id.search_back, 5);
        sViewsWithIds.put(R.id.qrcode_scan, 6);
        sViewsWithIds.put(R.id.iv_consult_us, 7);
        sViewsWithIds.put(R.id.smartRefresh, 8);
        sViewsWithIds.put(R.id.rv_list, 9);
        sViewsWithIds.put(R.id.ivGotoTop, 10);
        sViewsWithIds.put(R.id.state_view, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCourseContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots are the root plus the eleven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCourseContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameters are in a different order from the slots, so each argument picks its
        // own index. For example ivGotoTop takes bindings[10] and tvCurrentGrade, the last
        // parameter, takes bindings[3].
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (com.renterio.study.widget.StickyRecyclerView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[8]
            , (CommonStateView) bindings[11]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty state, so the binding reports pending work until executeBindings first
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Taken under the same lock as the flag reads and the clearing in executeBindings.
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
        // Only id 1 is handled; any other id is rejected with false and the model stays as it was.
        if (1 == variableId) {
            setViewModel((HomeViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeViewModel2 ViewModel) {
        // Keeps the reference only; it marks nothing dirty and triggers no rebind.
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
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
