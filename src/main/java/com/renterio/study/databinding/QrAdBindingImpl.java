/*
 * Supplies the concrete binding for qr_ad: a ConstraintLayout root in slot 0 and iv_pic in slot 1.
 * It has no variables or observed fields, so the only binding work is styling the root.
 * invalidateAll sets bit 0x1, and executeBindings takes and clears the flags under a lock, then
 * applies the style through AppUtils.setStyle while that bit is set.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renterio.study.widget.FitWidthImageView;
import com.pijiang.edu.R;

import app.res.AppUtils;

public class QrAdBindingImpl extends QrAdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // iv_pic takes slot 1; slot 0 is the root, which is why mapBindings is asked for two
        // slots.
        sViewsWithIds.put(R.id.iv_pic, 1);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public QrAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private QrAdBindingImpl(DataBindingComponent bindingComponent,android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0,(com.renterio.study.widget.FitWidthImageView) bindings[1]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then attaches this binding to the root view.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Sets 0x1 and schedules a rebind, so the first executeBindings applies the root style.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // No variable ids are handled, so every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed inside the lock, so work is decided from one consistent
        // snapshot while new invalidations can still arrive.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only invalidateAll sets 0x1, so the style runs after construction and after each
        // invalidateAll, and a second call with no new invalidation does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            // Rounded background with the ad's fill color
            AppUtils.setStyle(mboundView0, "#fffff1ec", 4.0f, null, 0, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
