/*
 * Binds the fragment_question layout, whose only bound view is its root FrameLayout. The
 * constructor maps that root, clears its tag, stores this binding on it and calls invalidateAll.
 * That call sets a dirty bit and requests a rebind. executeBindings only clears the bits;
 * hasPendingBindings reports whether they are still set.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renterio.study.module.live.viewmodel.LiveViewModel;

public class FragmentQuestionBindingImpl extends FragmentQuestionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view ids are mapped: the root is the only view bound.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public FragmentQuestionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Array size 1 covers just slot 0, the root, which becomes fragmentQuestionContainer.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            );
        // The container is the root here, so its own layout tag is what gets cleared before
        // setRootTag stores the binding on it.
        this.fragmentQuestionContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero means a rebind is owed until executeBindings resets the word to 0.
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
        // Only id 1 is accepted, and it is cast to LiveViewModel, so an object of another type
        // throws ClassCastException. Every other id returns false.
        if (1 == variableId) {
            setViewModel((LiveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LiveViewModel ViewModel) {
        // Just keeps the reference; no flag is raised and no rebind is scheduled.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the lock keeps hasPendingBindings consistent; nothing else is
            // applied.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
