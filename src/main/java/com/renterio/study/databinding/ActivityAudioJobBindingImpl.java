/*
 * Concrete binding for activity_audio_job. Unlike the album and balance bindings, its
 * executeBindings writes to views. The constructor gets a thirteen-slot array from mapBindings,
 * hands eleven slots to the base class, keeps the root and one plain View in private fields,
 * clears the tags of the views it styles, and calls invalidateAll. That sets dirty bit 0x2, and on
 * the next rebind executeBindings sees the bit and calls AppUtils.setStyle on click2Record and
 * mboundView2. setViewModel does not touch the flags, so the view model plays no part in that
 * styling.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

public class ActivityAudioJobBindingImpl extends ActivityAudioJobBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 3 to 12. Slots 1 and 2 are not listed, so click2Record and mboundView2 are
     * filled by mapBindings from the layout rather than from this id map.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.reference_lay, 3);
        sViewsWithIds.put(R.id.tv_chapter, 4);
        sViewsWithIds.put(R.id.tv_subject, 5);
        sViewsWithIds.put(R.id.record_container_lay, 6);
        sViewsWithIds.put(R.id.record_container, 7);
        sViewsWithIds.put(R.id.audio_record_item_lay, 8);
        sViewsWithIds.put(R.id.bottom_btn_lay, 9);
        sViewsWithIds.put(R.id.tv_pre, 10);
        sViewsWithIds.put(R.id.tv_next, 11);
        sViewsWithIds.put(R.id.tv_submit, 12);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Holds slot 2 of the bindings array; it has no id here and is kept so executeBindings can
     * style it.
     */
    private final android.view.View mboundView2;

    public ActivityAudioJobBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityAudioJobBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base parameters are alphabetical, so click2Record comes from bindings[1] and
        // audioRecordItemLay from bindings[8].
        super(bindingComponent, root, 0
            , (com.renterio.study.module.learning.audio.AudioItemView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tag on each view taken from an unlisted slot, and on the root, once the
        // reference is held.
        this.click2Record.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the only bit any rebind here checks. For example, after invalidateAll
                // the flags are 0x2, so 0x2 & 0x2 is nonzero and both setStyle calls run.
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
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((app.audio.job.dialog.AudioJobViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.audio.job.dialog.AudioJobViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Reads and clears the flags under the same lock invalidateAll uses, so a later
        // invalidateAll sets a fresh 0x2 for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With flags at 0, as after a completed pass, no style is reapplied.
        if ((dirtyFlags & 0x2L) != 0) {
            // Both calls pass the same string argument; the float is 25 here and 2 for
            // mboundView2, and the remaining arguments are null or 0.
            app.res.AppUtils.setStyle(this.click2Record,
                            "#5388FF", 25.0f, null, 0,
                            null, null, null, null);
            app.res.AppUtils.setStyle(this.mboundView2,
                            "#5388FF", 2.0f, null, 0,
                            null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
