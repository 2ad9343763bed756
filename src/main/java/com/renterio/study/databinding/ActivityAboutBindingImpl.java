/*
 * Finds the three rows by id, tags the root with this binding and marks it dirty once; since no
 * view reads the model, executeBindings only clears the dirty flags and setViewModel only stores
 * the model.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

/**
 * activity_about's binding: the three rows by id; no view is bound to the model (the class was
 * missing; written from AboutActivity and DataBinderMapperImpl).
 */
public class ActivityAboutBindingImpl extends ActivityAboutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 3 and the root takes slot 0, which is why mapBindings is asked for
        // 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.about_version, 1);
        sViewsWithIds.put(R.id.about_service, 2);
        sViewsWithIds.put(R.id.about_privacy, 3);
    }
    private final android.widget.LinearLayout mboundView0;

    public ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matches the base constructor: privacy from slot 3, service from 2, version from 1.
        super(bindingComponent, root, 0
            , (com.renterio.study.module.mycenter.widget.MyCenterItemLay) bindings[3]
            , (com.renterio.study.module.mycenter.widget.MyCenterItemLay) bindings[2]
            , (com.renterio.study.module.mycenter.widget.MyCenterItemLay) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared and setRootTag then attaches this binding to the root,
        // so a later lookup on that view finds it.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 is a variable here; false tells the caller the layout has no variable with
        // that id.
        if (1 == variableId) {
            setViewModel((app.mycenter.EmptyViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(app.mycenter.EmptyViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Field initializers run after super() and before the constructor body, so the constructor's
     * invalidateAll replaces this all-ones value with 0x2.
     */
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
