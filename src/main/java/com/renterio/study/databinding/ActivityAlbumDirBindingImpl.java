/*
 * Finds the album-folder layout's two views and keeps a dirty mask under the object's lock, though
 * no expression writes to the views. The private constructor runs after mapBindings has filled the
 * slot array, then invalidateAll marks the binding dirty until executeBindings clears it.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

/** The generated binding of activity_album_dir (missing; written as its siblings are). */
public class ActivityAlbumDirBindingImpl extends ActivityAlbumDirBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must match the constructor's casts: 1 for the list, 2 for the state view,
     * 0 for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.state_view, 2);
    }

    public ActivityAlbumDirBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: root, list and state view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityAlbumDirBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.renterio.android_framework.widget.CommonStateView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the whole mask, so the all-ones start value is gone once the constructor
            // calls this.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings resets the mask.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        if (1 == variableId) {
            setViewModel((album.ui.AlbumContentView) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(album.ui.AlbumContentView ViewModel) {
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

    /**
     * Starts with all bits set; field initializers run after the super constructor and before the
     * constructor body calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
