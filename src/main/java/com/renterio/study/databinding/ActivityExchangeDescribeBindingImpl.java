/*
 * Holds references to the views of the coupon-exchange description layout. The public constructor
 * maps the root view into a nine-slot array, and the private constructor hands eight of those
 * views to the superclass and keeps the root ConstraintLayout. mDirtyFlags, read and written under
 * synchronized(this), tracks whether a rebind is pending, and executeBindings only clears it.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mycenter.CouponExchangeViewModel;

import com.pijiang.edu.R;

public class ActivityExchangeDescribeBindingImpl extends ActivityExchangeDescribeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so these ids
        // take slots 1 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dot1, 1);
        sViewsWithIds.put(R.id.tv_text1, 2);
        sViewsWithIds.put(R.id.dot2, 3);
        sViewsWithIds.put(R.id.tv_text2, 4);
        sViewsWithIds.put(R.id.dot3, 5);
        sViewsWithIds.put(R.id.tv_text3, 6);
        sViewsWithIds.put(R.id.dot4, 7);
        sViewsWithIds.put(R.id.tv_text4, 8);
    }

    public ActivityExchangeDescribeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityExchangeDescribeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The odd slots (the dot views) are passed first and the even slots (the text views) after
        // them, so the argument order differs from the slot order.
        super(bindingComponent, root, 0, (View) bindings[1], (View) bindings[3], (View) bindings[5], (View) bindings[7], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[8]);
        // The -1 set here is replaced by 2 in invalidateAll, so a fresh binding reports pending
        // bindings until executeBindings runs.
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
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
        // Only variable id 1 is accepted and cast to CouponExchangeViewModel, so a value of
        // another type throws ClassCastException; any other id returns false.
        if (1 != variableId) {
            return false;
        }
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
