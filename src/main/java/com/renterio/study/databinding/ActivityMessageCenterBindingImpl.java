/*
 * Concrete binding for the message-center layout, with no expressions, so executeBindings only
 * resets the dirty bits. The public constructor maps the root into 3 slots, with the root at 0,
 * the tab layout at 1 and the pager at 2. The private constructor passes slots 1 and 2 to the
 * parent and keeps slot 0 as a private ConstraintLayout. setVariable stores the MessageViewModel
 * for id 1 without marking anything dirty.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.renterio.study.widget.CustomTabLayout;
import com.pijiang.edu.R;

import app.message.ui.MessageViewModel;

public class ActivityMessageCenterBindingImpl extends ActivityMessageCenterBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Slot numbers match the casts below: tab_layout is 1 and viewpager is 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.viewpager, 2);
    }
    
    /**
     * All bits are set initially, so a rebind is reported as pending before the first pass.
     */
    private long mDirtyFlags = -1L;
    /**
     * Slot 0, the root, is kept here because the parent exposes no field for it.
     */
    private final ConstraintLayout mboundView0;

    public ActivityMessageCenterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 marks a full rebind, and requestRebind schedules the pass that clears it.
            mDirtyFlags = 2L ;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Ids other than 1 return false. A value that is not a MessageViewModel makes the cast
        // throw.
        if (1 == variableId) {
            setViewModel((MessageViewModel) value);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(MessageViewModel ViewModel) {
        // Stores the model only, so no rebind is triggered.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ActivityMessageCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomTabLayout) bindings[1]
            , (ViewPager) bindings[2]
            );
        // The root's tag is cleared after mapping, then the root is tied to this binding and a
        // first rebind is requested.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
