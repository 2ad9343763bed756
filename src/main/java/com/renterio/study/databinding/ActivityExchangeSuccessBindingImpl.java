/*
 * Binds the activity_exchange_success layout. The public constructor maps the root into a
 * four-slot array, and the private constructor passes the image view and the two text views to the
 * superclass and keeps the root ConstraintLayout. mDirtyFlags, under synchronized(this), marks
 * pending work, and executeBindings clears it without updating any view.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mycenter.CouponExchangeViewModel;

import com.pijiang.edu.R;

public class ActivityExchangeSuccessBindingImpl extends ActivityExchangeSuccessBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // Slots follow this table: iv_image 1, tv_see_course 2, tv_back 3; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_image, 1);
        sViewsWithIds.put(R.id.tv_see_course, 2);
        sViewsWithIds.put(R.id.tv_back, 3);
    }

    public ActivityExchangeSuccessBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityExchangeSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (tv_back) comes before slot 2 (tv_see_course) to match the superclass parameter
        // order tvBack, tvSeeCourse.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag on the root view after mapping; setRootTag then registers this binding on
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 != variableId) {
            return false;
        }
        // A null variable passes the cast and is stored; a value that is not a
        // CouponExchangeViewModel throws ClassCastException.
        setViewModel((CouponExchangeViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(CouponExchangeViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
