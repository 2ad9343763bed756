/*
 * Concrete binding for the bonus activity fragment. It maps four ids into a five-slot bindings
 * array whose slot 0 is the root, which is also stored as fragmentBonusActivity. It accepts a
 * LiveViewModel through setVariable or setViewModel. It keeps one dirty bit that executeBindings
 * clears without any view update, so setting the model changes no view.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

public class FragmentBonusActivityBindingImpl extends FragmentBonusActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 follow the parent constructor's argument order; the root takes slot 0 as a
        // public field rather than a private one.
        sViewsWithIds.put(R.id.red_packet_prepare_back, 1);
        sViewsWithIds.put(R.id.red_packet_prepare_time, 2);
        sViewsWithIds.put(R.id.red_packet_robbing, 3);
        sViewsWithIds.put(R.id.red_packet_robbing_time, 4);
    }

    public FragmentBonusActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root ConstraintLayout and the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentBonusActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.renterio.study.module.live.bonusactivity.RedPacketView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.fragmentBonusActivity.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set here. executeBindings clears all bits without testing any of
                // them.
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
        // Only id 1 is accepted; other ids return false. The cast throws ClassCastException if the
        // value is not a LiveViewModel, while null passes and clears the model.
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.renterio.study.module.live.viewmodel.LiveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.renterio.study.module.live.viewmodel.LiveViewModel ViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, so no view
        // changes on this call.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view depends on the model, so the flags are simply cleared under the lock.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
