/*
 * Links the camera layout to its typed fields. mapBindings fills a fourteen-slot array with the
 * root and the thirteen views that have ids, and the private constructor casts each slot into the
 * matching constructor argument. The rebind cycle is driven by a dirty-flag long: invalidateAll
 * sets a bit and requests a rebind, executeBindings clears it without touching any view, and
 * hasPendingBindings reports whether bits remain. The screen object passed through setVariable is
 * only stored.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

public class ActivityCameraBindingImpl extends ActivityCameraBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 through 13 follow the order the views appear in this table. Slot 0 holds the
        // root ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.svPreview, 1);
        sViewsWithIds.put(R.id.focuse_frame, 2);
        sViewsWithIds.put(R.id.v_top, 3);
        sViewsWithIds.put(R.id.v_bottom, 4);
        sViewsWithIds.put(R.id.v_left, 5);
        sViewsWithIds.put(R.id.v_right, 6);
        sViewsWithIds.put(R.id.focuse_prompt, 7);
        sViewsWithIds.put(R.id.iv_back, 8);
        sViewsWithIds.put(R.id.guideLine, 9);
        sViewsWithIds.put(R.id.take_photo, 10);
        sViewsWithIds.put(R.id.switch_camera, 11);
        sViewsWithIds.put(R.id.re_take, 12);
        sViewsWithIds.put(R.id.ok, 13);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCameraBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 slots: the root plus thirteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments pick their slots by id, not in sequence. For example, focuseFrame comes from
        // slot 2 and svPreview from slot 1. Renumbering the id table without updating this list
        // would cast the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.view.SurfaceView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a pending rebind, so hasPendingBindings is true until executeBindings clears the
        // flags.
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
        // Reads under the lock that guards every write to mDirtyFlags.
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
        // Accepts only id 1 and casts the value to CameraBaseScreen. Any other id returns false.
        if (1 == variableId) {
            setViewModel((app.learning.camera.CameraBaseScreen) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.learning.camera.CameraBaseScreen ViewModel) {
        // Stores the screen object without marking anything dirty, because no expression in this
        // binding reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because there are no observed fields; the constructor passed 0 as the
        // local field count.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view depends on bound values, so running the bindings only resets the flags to
            // zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
