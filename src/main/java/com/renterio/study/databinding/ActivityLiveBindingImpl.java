/*
 * Connects the live-class screen's inflated views to typed fields and holds a LiveViewModel
 * reference. The public constructor has the library scan the root into a 13-slot array, with the
 * root in slot 0 and the views listed in the id table in slots 1 to 12. The private constructor
 * casts each slot to its view type and passes them to the parent in the parent's argument order. A
 * long of dirty bits records whether a rebind is pending: invalidateAll sets it and schedules a
 * rebind, and executeBindings only clears it, since no view property here is set from the model.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renterio.study.module.live.ui.InputLayout;
import com.renterio.study.module.live.viewmodel.LiveViewModel;
import com.renterio.study.module.live.widget.CupAnimationView;
import com.pijiang.edu.R;

public class ActivityLiveBindingImpl extends ActivityLiveBinding  {

    /**
     * There are no included layouts, so null goes to the mapper.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the bindings array. These slot numbers must match the
     * indexes cast in the private constructor; for example, iv_close goes to slot 5 and is passed
     * on as an ImageView.
     */
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_container, 1);
        sViewsWithIds.put(R.id.fl_live_fragment_container, 2);
        sViewsWithIds.put(R.id.fl_chat_fragment_container, 3);
        sViewsWithIds.put(R.id.iv_arrow, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
        sViewsWithIds.put(R.id.iv_share, 6);
        sViewsWithIds.put(R.id.fl_question_fragment_container, 7);
        sViewsWithIds.put(R.id.fl_live_test_fragment_container, 8);
        sViewsWithIds.put(R.id.fl_cup_fragment_container, 9);
        sViewsWithIds.put(R.id.fl_ad_container, 10);
        sViewsWithIds.put(R.id.cupAnimationView, 11);
        sViewsWithIds.put(R.id.ll_input_panel_real, 12);
    }
    
    /**
     * With every bit set at the start, hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityLiveBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is the array size: the root at slot 0 plus the twelve ids at slots 1 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the lock pairs with the locked read in hasPendingBindings, so a check
            // never sees a half-updated value.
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
            // Bit 2 marks a full rebind, and requestRebind then schedules executeBindings.
            mDirtyFlags = 2L ;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only variable id 1 is accepted. Any other id returns false and leaves the binding
        // unchanged, and a value of another type makes the cast throw.
        if (1 == variableId) {
            setViewModel((LiveViewModel) value);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(LiveViewModel ViewModel) {
        // This only stores the reference; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observable fields are registered and
        // there is nothing to react to.
        return false;
    }

    private ActivityLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (CupAnimationView) bindings[11]
            , (FrameLayout) bindings[10]
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[9]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[8]
            , (FrameLayout) bindings[7]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (InputLayout) bindings[12]
            , (RelativeLayout) bindings[0]
            );
        // Clears the root's tag, then setRootTag links the root to this binding. invalidateAll
        // comes last so the first pass runs only after every view field is assigned.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
