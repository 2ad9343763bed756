/*
 * Binds the activity_app_debug layout by finding its twelve views through a static table that maps
 * each view id to an array slot. Eleven of those views go to the parent constructor, and the
 * NestedScrollView root is kept here. One dirty-flag long, guarded by synchronized(this), is
 * shared by invalidateAll, hasPendingBindings and executeBindings. executeBindings only clears
 * that flag and never writes to a view. The view model is stored by setViewModel or setVariable
 * and is never read in this class.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

import app.debug.AppDebugViewModel;

public class ActivityAppDebugBindingImpl extends ActivityAppDebugBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root and is not listed. The highest slot, 11, is why the array size passed
        // to mapBindings below is 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_app_sw, 1);
        sViewsWithIds.put(R.id.rp_app_sw, 2);
        sViewsWithIds.put(R.id.rb_app_test, 3);
        sViewsWithIds.put(R.id.rb_app_pre, 4);
        sViewsWithIds.put(R.id.rb_app_release, 5);
        sViewsWithIds.put(R.id.tv_h5_sw, 6);
        sViewsWithIds.put(R.id.rp_h5_sw, 7);
        sViewsWithIds.put(R.id.rb_h5_test, 8);
        sViewsWithIds.put(R.id.rb_h5_pre, 9);
        sViewsWithIds.put(R.id.rb_h5_release, 10);
        sViewsWithIds.put(R.id.tv_go_switch, 11);
    }

    // views
    @NonNull
    private final NestedScrollView mboundView0;

    public ActivityAppDebugBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 12-entry array by slot; the private
        // constructor then casts each entry.
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityAppDebugBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: rbAppPre comes first but
        // sits in slot 4. A new view therefore needs both a table entry and the right argument
        // position. The 0 means no observable fields are tracked, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[9]
            , (RadioButton) bindings[10]
            , (RadioButton) bindings[8]
            , (RadioGroup) bindings[2]
            , (RadioGroup) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[11]
            , (TextView) bindings[6]
        );
        this.mboundView0 = (NestedScrollView) bindings[0];
        // Clears the tag the layout put on the root, before setRootTag records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a pass pending, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the starting value of all ones becomes 0x2.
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
        // Only variable id 2 is handled. Any other id returns false and leaves the binding
        // unchanged. A non-null value of another type fails the cast with ClassCastException.
        if (2 == variableId) {
            setViewModel((AppDebugViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AppDebugViewModel ViewModel) {
        // Only stores the reference; it sets no dirty flag and requests no rebind.
        this.mViewModel = ViewModel;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, so hasPendingBindings stays false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
