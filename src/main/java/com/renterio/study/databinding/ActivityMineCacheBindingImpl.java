/*
 * Concrete binding for the activity_mine_cache layout. It turns the inflated view tree into a
 * six-slot array and hands five views to the parent's final fields. It then tags the root with
 * this binding and marks every binding pending. mDirtyFlags records whether a pass is due:
 * invalidateAll sets it to 0x2 and executeBindings clears it, both under the object lock. No view
 * depends on the view model, so executing a pass updates nothing on screen.
 */
package com.renterio.study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

import app.ui.pages.mine.cache.CacheViewModel;

public class ActivityMineCacheBindingImpl extends ActivityMineCacheBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.manage, 3);
        // cacheTab takes slot 4 and is passed as the second view argument to the parent. Slot 0 is
        // the LinearLayout root.
        sViewsWithIds.put(R.id.cacheTab, 4);
        sViewsWithIds.put(R.id.viewPager2, 5);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMineCacheBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMineCacheBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag after mapping leaves it free, since the binding itself is
        // attached through setRootTag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, once every final field is assigned, and leaves hasPendingBindings true until
        // the scheduled executeBindings clears the flags.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Asks the library to schedule executeBindings. The flag is set before the request so a
        // pass triggered by it already sees pending work.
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
        // Only variable id 2 maps to the view model. For example, setVariable(2, vm) stores vm and
        // returns true, while setVariable(3, vm) returns false and changes nothing.
        if (2 == variableId) {
            setViewModel((CacheViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CacheViewModel ViewModel) {
        // Stores the reference only; it sets no dirty bit and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
