/*
 * Builds the interactive live binding from an inflated view tree. A static id table sends thirteen
 * views to slots 1 to 13 of a 14-slot array, and the root ConstraintLayout takes slot 0. The
 * private constructor casts each slot and passes it to the parent in the parent's parameter order,
 * then keeps the root itself. Dirty flags guarded by this link invalidateAll, hasPendingBindings
 * and executeBindings. The view model is stored, but no view reads it.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renterio.study.module.live.viewmodel.LiveViewModel;
import com.pijiang.edu.R;

public class FragmentInteractLiveBindingImpl extends FragmentInteractLiveBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here decide where mapBindings puts each view; changing one means changing the
     * matching cast in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.board_container, 1);
        sViewsWithIds.put(R.id.screen_view_container, 2);
        sViewsWithIds.put(R.id.screen_view, 3);
        sViewsWithIds.put(R.id.vf_handsup, 4);
        sViewsWithIds.put(R.id.handsup_lay, 5);
        sViewsWithIds.put(R.id.cancel_lay, 6);
        sViewsWithIds.put(R.id.plv_canlel, 7);
        sViewsWithIds.put(R.id.end_lay, 8);
        sViewsWithIds.put(R.id.pbv, 9);
        sViewsWithIds.put(R.id.tv_end, 10);
        sViewsWithIds.put(R.id.plv_end, 11);
        sViewsWithIds.put(R.id.invalid_container, 12);
        sViewsWithIds.put(R.id.iv_logo, 13);
    }
    /**
     * The root layout, taken from slot 0; the parent class has no field for it.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * -1 sets all bits, so a new binding reports pending bindings before its first rebind.
     */
    private long mDirtyFlags = -1L;


    public FragmentInteractLiveBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 slots: the root plus the thirteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentInteractLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not the slot order. For example,
        // cancelLay is the second argument but comes from bindings[6], because R.id.cancel_lay was
        // given slot 6.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (com.tencent.liteav.demo.play.view.PlayingBarView) bindings[9]
            , (com.renterio.study.module.live.ui.ProgressLoadingView) bindings[7]
            , (com.renterio.study.module.live.ui.ProgressLoadingView) bindings[11]
            , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ViewFlipper) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the view's tag, which mapBindings has already used to find it.
        this.mboundView0.setTag(null);
        // Records this binding on the root so a later bind on the same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero marker that keeps hasPendingBindings true until executeBindings runs
                // after requestRebind.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only id 1 and casts the value, so an object that is not a LiveViewModel under
        // that id throws ClassCastException.
        if (1 == variableId) {
            setViewModel((LiveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(LiveViewModel ViewModel) {
        // Just keeps the reference; nothing is marked dirty.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields registered there are no observed fields, so every call reports no
        // change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the only effect; no view is updated.
            mDirtyFlags = 0;
        }
    }
}
