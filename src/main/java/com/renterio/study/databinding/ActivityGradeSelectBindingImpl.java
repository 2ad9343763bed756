/*
 * Binds activity_grade_select: mapBindings walks the root once into a six-slot array using the id
 * table. The private constructor hands five mapped views to the superclass and keeps the root
 * ConstraintLayout for itself. A single mDirtyFlags value, guarded by synchronized(this), signals
 * a pending rebind; invalidateAll sets it and requests one, and executeBindings only resets it to
 * 0.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renterio.study.widget.WaitingButtonView;
import com.pijiang.edu.R;

import app.account.PhoneRegistrationChecker;

public class ActivityGradeSelectBindingImpl extends ActivityGradeSelectBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // Slots: textView1 1, textView2 2, scrollView 3, container 4, tv_start 5; slot 0 is the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView1, 1);
        sViewsWithIds.put(R.id.textView2, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.tv_start, 5);
    }

    public ActivityGradeSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityGradeSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 3, 1, 2, 5 are passed in that order to match the superclass parameters
        // container, scrollView, textView1, textView2, tvStart.
        super(bindingComponent, root, 0, (LinearLayout) bindings[4], (ScrollView) bindings[3], (TextView) bindings[1], (TextView) bindings[2], (WaitingButtonView) bindings[5]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so by the time a rebind is requested every field above is assigned.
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
        // Only id 1 is handled; the cast fails for anything that is not a
        // PhoneRegistrationChecker, while null is stored as is.
        setViewModel((PhoneRegistrationChecker) variable);
        return true;
    }

    @Override
    public void setViewModel(PhoneRegistrationChecker ViewModel) {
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
