/*
 * Concrete binding for the live-id entry layout; the one view property it sets is a style on the
 * live-id text field. The public constructor maps the root into a 5-slot array, with the root at
 * 0, the text field at 1 and three ids at 2 to 4. Dirty bits start all set and invalidateAll sets
 * bit 2 and requests a rebind. executeBindings takes and clears the bits under the lock and
 * applies the style only when bit 2 was set.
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

import app.live.report.LiveBaseViewModel;

import app.res.AppUtils;

public class ActivityLiveidStartBindingImpl extends ActivityLiveidStartBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 has no entry here; the text field in that slot has its tag cleared in the
        // constructor after mapping.
        sViewsWithIds.put(R.id.tv_hint, 2);
        sViewsWithIds.put(R.id.btn_start, 3);
        sViewsWithIds.put(R.id.btn_qccode, 4);
    }
    
    private long mDirtyFlags = -1L;

    public ActivityLiveidStartBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    
    @Override
    public void executeBindings() {
        // The bits are copied and cleared under the lock, so an invalidateAll that lands after the
        // clear stays recorded for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // After construction the bits are 2, so 2 & 2 is non-zero and the style is applied. A
        // later executeBindings with nothing invalidated reads 0 and skips it.
        if ((dirtyFlags & 2L) != 0) {
            // Called with fixed arguments; the view model is not read, so changing the model does
            // not alter this call.
            AppUtils.setStyle(etLiveId, "#fff1f1f1", 40f, null, 0, null, null, null, null);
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
            mDirtyFlags = 2L ;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only id 1 is stored. Other ids return false, and a value that is not a LiveBaseViewModel
        // makes the cast throw.
        if (1 == variableId) {
            setViewModel((LiveBaseViewModel) value);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(LiveBaseViewModel ViewModel) {
        // This only stores the model. No bit is set, so no rebind follows from it.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ActivityLiveidStartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (EditText) bindings[1]
            , (TextView) bindings[2]
            );
        // Tags on the root container and the text field are cleared after mapping. Then the root
        // is tied to this binding and a first rebind is requested.
        this.container.setTag(null);
        this.etLiveId.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
