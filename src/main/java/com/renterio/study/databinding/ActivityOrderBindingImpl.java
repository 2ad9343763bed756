/*
 * Fills ActivityOrderBinding from an inflated activity_order tree whose root is a
 * ConstraintLayout. The public constructor has mapBindings collect four views into an array by the
 * ids in sViewsWithIds. The private constructor casts them into the base fields and tags the root,
 * and invalidateAll then marks the binding dirty. setVariable and setViewModel only store the
 * MapViewModel, and executeBindings only clears the dirty flag.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

import app.tab.MapViewModel;

public class ActivityOrderBindingImpl extends ActivityOrderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table: tab_layout goes to 1, divider0 to 2 and viewpager to 3. This is why the
     * constructor passes bindings[2] first, as the divider.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.divider0, 2);
        sViewsWithIds.put(R.id.viewpager, 3);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;
    public ActivityOrderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 4 is the root slot plus the three ids in sViewsWithIds, so adding a mapped
        // view id requires raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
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
        boolean variableSet = true;
        // Any id other than 1 returns false, so the caller knows the variable was not taken and
        // mViewModel is unchanged.
        if (1 == variableId) {
            setViewModel((MapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(MapViewModel ViewModel) {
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
}
