/*
 * Binds homework_dialog_lay by pulling its views into an array by id and handing them to the
 * parent's final fields. The root LinearLayout is kept privately. The constructor tags the root
 * and calls invalidateAll, which sets a dirty bit and requests a rebind. executeBindings clears
 * that bit, and hasPendingBindings reports it.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

public class HomeworkDialogLayBindingImpl extends HomeworkDialogLayBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to array slot; slot 0 is the root. Example: R.id.tv_category_name maps to 1, which
     * the constructor casts to TextView for tvCategoryName.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_category_name, 1);
        sViewsWithIds.put(R.id.rv, 2);
    }
    // views
    private final LinearLayout mboundView0;

    public HomeworkDialogLayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 3: the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomeworkDialogLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Stays nonzero, and so pending, until executeBindings runs.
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
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flags are reset; no view values are set here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
