/*
 * Fills ActivityQrcodeScanBinding from an inflated activity_qrcode_scan tree rooted at a
 * ConstraintLayout. The public constructor has mapBindings collect five views by the ids in
 * sViewsWithIds. The private constructor casts them into the base fields, tags the root and calls
 * invalidateAll to mark the binding dirty. setVariable accepts only id 1 and stores the AppBase,
 * and executeBindings only resets the dirty flag without touching any view.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

import app.base2.AppBase;

public class ActivityQrcodeScanBindingImpl extends ActivityQrcodeScanBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * scannerView is slot 1 and guideLine is slot 4, so the constructor's first view argument is
     * bindings[4], not bindings[1].
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.scannerView, 1);
        sViewsWithIds.put(R.id.scannerLine, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.guideLine, 4);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Non-zero means a rebind is pending. hasPendingBindings reports that, and executeBindings
     * sets it back to 0.
     */
    private long mDirtyFlags = -1L;
    public ActivityQrcodeScanBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityQrcodeScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (cn.bingoogolapple.qrcode.zxing.ZXingView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id except 1, leaving mViewModel unchanged.
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((AppBase) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(AppBase ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
