/*
 * Concrete binding for the single-view activity_play_cache_video layout. The constructor maps just
 * the root, a SuperPlayerView, into a one-slot array and passes it to the parent's playerView
 * field. It then tags the root and marks the binding pending. mDirtyFlags flips between 0x2 after
 * invalidateAll and 0 after executeBindings under the object lock.
 */
package com.renterio.study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.pages.mine.cache.PlayCacheViewModel;

public class ActivityPlayCacheVideoBindingImpl extends ActivityPlayCacheVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public ActivityPlayCacheVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 1 gives an array whose only slot is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ActivityPlayCacheVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.tencent.liteav.demo.superplayer.SuperPlayerView) bindings[0]
            );
        // The player view is the root here, so its tag is cleared directly; there is no separate
        // root field.
        this.playerView.setTag(null);
        setRootTag(root);
        // Sets the pending flag and requests a rebind, overwriting the starting -1L.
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
        // Only id 2 is accepted. Any other id returns false, and a value of the wrong type fails
        // the PlayCacheViewModel cast with a ClassCastException.
        if (2 == variableId) {
            setViewModel((PlayCacheViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PlayCacheViewModel ViewModel) {
        // Only stores the reference. No dirty bit or rebind follows, and no view reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
