/*
 * Concrete binding for the audio dialog layout. It maps view ids to slots of a bindings array,
 * casts those slots into the parent's view fields, and keeps a single dirty bit. The constructor
 * sets that bit and requests a rebind. executeBindings then takes and clears the flags under the
 * object lock and, while the bit is set, styles the re-record and upload texts through
 * AppUtils.setStyle. There are no variables and no observed fields, so the bit changes only
 * through invalidateAll and executeBindings.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

import app.res.AppUtils;

public class AudioJobDialogLayBindingImpl extends AudioJobDialogLayBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts in the private constructor. Slots 1 and 2 are absent
        // here; they are the two views whose tags the constructor clears. Slot 0 is the root.
        sViewsWithIds.put(R.id.dialog_close, 3);
        sViewsWithIds.put(R.id.tv_subject, 4);
        sViewsWithIds.put(R.id.dialog_record_prompt, 5);
        sViewsWithIds.put(R.id.dialog_record, 6);
        sViewsWithIds.put(R.id.dialog_record_time, 7);
        sViewsWithIds.put(R.id.dialog_btn_lay, 8);
    }
    private final ConstraintLayout mboundView0;

    public AudioJobDialogLayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the size of the bindings array: the root at 0, the two button texts at 1 and 2, and
        // the six id-mapped views at 3 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AudioJobDialogLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.renterio.study.module.learning.audio.RecordButton) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Chronometer) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.dialogBtnReRecord.setTag(null);
        this.dialogBtnUpload.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, so any call here makes the next executeBindings run both
                // setStyle calls again.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Reports every id as set while storing nothing; this class has no variable fields.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared inside the lock, so an invalidateAll that happens at
            // the same time is either seen in this pass or sets the bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // button backgrounds
            AppUtils.setStyle(this.dialogBtnReRecord, "#E7E7E7", 20.0F, null, 0, null, null, null, null);
            AppUtils.setStyle(this.dialogBtnUpload, "#025DFE", 20.0F, null, 0, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
