/*
 * Concrete binding for activity_set_nickname that finds five views by id and hands them to the
 * superclass. Its state is a dirty-flag word set to 2 by invalidateAll, cleared by executeBindings
 * and read by hasPendingBindings, each under the instance lock. The view model is accepted and
 * stored but never read.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

import app.mycenter.MyInfoViewModel;

public class ActivitySetNicknameBindingImpl extends ActivitySetNicknameBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    public ActivitySetNicknameBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 6: the root at index 0 plus five registered ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivitySetNicknameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from index order: btNext is bindings[5] and comes first,
        // while tvFirst and tvSecond are bindings[1] and bindings[2] and come last. Each cast must
        // match the view type at that id.
        super(bindingComponent, root, 0, (Button) bindings[5], (View) bindings[4], (EditText) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        // Immediately replaced by invalidateAll, which sets 2 and requests the first bind.
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment, so repeated calls still leave exactly one pending full
                // rebind.
                this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns true only for id 1, after storing the cast model.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((MyInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the model; no flag is set, so the screen is not rebound.
     */
    public void setViewModel(MyInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound from the model, so this only marks the binding clean.
     */
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        // Ids registered here take slots 1 to 5 in the array mapBindings returns.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_first, 1);
        sViewsWithIds.put(R.id.tv_second, 2);
        sViewsWithIds.put(R.id.et_name, 3);
        sViewsWithIds.put(R.id.divider1, 4);
        sViewsWithIds.put(R.id.bt_next, 5);
    }
}
