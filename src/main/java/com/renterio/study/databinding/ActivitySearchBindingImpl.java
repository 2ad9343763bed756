/*
 * Concrete binding for the search screen layout: it finds the root plus fifteen views by id and
 * passes fourteen of them to the superclass constructor. The view model can be set by variable id
 * 1 but is only stored, and executeBindings only clears the dirty flags. invalidateAll in the
 * constructor schedules the first bind; hasPendingBindings reports whether the flags are still
 * nonzero.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renterio.android_framework.widget.ClearableEditText;
import com.renterio.android_framework.widget.CommonStateView;
import com.renterio.study.widget.AutoLinefeedLayout;
import com.pijiang.edu.R;

import k.a.a.a.search.SearchViewModel;

public class ActivitySearchBindingImpl extends ActivitySearchBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    public ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 16 is the root at index 0 plus the fifteen ids in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not index order: the first is
        // bindings[3] (R.id.cl_edit, cast to ClearableEditText) and bindings[1] (R.id.iv_back)
        // comes sixth. Slot 2 (R.id.search_back) is cast to LinearLayout. Editing the static map
        // means checking each cast here, or a field gets the wrong view or a cast fails.
        super(bindingComponent, root, 0, (ClearableEditText) bindings[3], (Group) bindings[9], (Group) bindings[5], (Group) bindings[12], (AutoLinefeedLayout) bindings[11], (ImageView) bindings[1], (RecyclerView) bindings[7], (LinearLayout) bindings[2], (AutoLinefeedLayout) bindings[15], (CommonStateView) bindings[8], (TextView) bindings[10], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[14], (TextView) bindings[13]);
        // Replaced by 2 inside invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 marks a pending full rebind; the lock guards against executeBindings
                // clearing it concurrently.
                this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only id 1 maps to SearchViewModel; a value of another type under id 1 throws
     * ClassCastException from the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model without raising a flag, so no rebind follows.
     */
    public void setViewModel(SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No view reads the model, so the bind step only resets the flags.
     */
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        // Slots 1 to 15 here must stay in step with the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.search_back, 2);
        sViewsWithIds.put(R.id.cl_edit, 3);
        sViewsWithIds.put(R.id.tv_search, 4);
        sViewsWithIds.put(R.id.group_result, 5);
        sViewsWithIds.put(R.id.tv_result_counts, 6);
        sViewsWithIds.put(R.id.rv_list, 7);
        sViewsWithIds.put(R.id.state_view, 8);
        sViewsWithIds.put(R.id.group_hot, 9);
        sViewsWithIds.put(R.id.tv_hotkey_title, 10);
        sViewsWithIds.put(R.id.hotkey_content, 11);
        sViewsWithIds.put(R.id.group_search_list, 12);
        sViewsWithIds.put(R.id.tv_search_list_title, 13);
        sViewsWithIds.put(R.id.tv_search_list_clear, 14);
        sViewsWithIds.put(R.id.search_list_content, 15);
    }
}
