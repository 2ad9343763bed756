/*
 * Binds the activity_cached_chapter_lesson layout. A static table gives each of nine view ids a
 * slot, mapBindings fills a ten-entry array with the LinearLayout root in slot 0, and the
 * constructor casts the slots into the parent's fields. A dirty-flag long, guarded by
 * synchronized(this), is set by invalidateAll, tested by hasPendingBindings and cleared by
 * executeBindings, which does nothing else. The view model is only stored.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renterio.android_framework.widget.CommonStateView;
import com.pijiang.edu.R;

import app.study.course.ui.viewmodel.CachedChapterLessonViewModel;

public class ActivityCachedChapterLessonBindingImpl extends ActivityCachedChapterLessonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 9 come from this table; with root slot 0 they make up the ten slots requested
        // from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.manage, 3);
        sViewsWithIds.put(R.id.chapterLessonList, 4);
        sViewsWithIds.put(R.id.manageView, 5);
        sViewsWithIds.put(R.id.selectAll, 6);
        sViewsWithIds.put(R.id.delete, 7);
        sViewsWithIds.put(R.id.storageCapacity, 8);
        sViewsWithIds.put(R.id.stateView, 9);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityCachedChapterLessonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 must be the highest slot (9) plus one; a smaller count would leave the array too
        // short for the casts below.
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityCachedChapterLessonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in parameter order, so slots appear out of sequence: back is slot 1,
        // chapterLessonList slot 4, delete slot 7. If a view in the layout changes type, its cast
        // fails with ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[6]
            , (CommonStateView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so one pass is pending from construction
        // on.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright, so the all-ones starting value never survives
                // construction.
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
        // Id 2 is the only one accepted; any other id returns false without touching the view
        // model.
        if (2 == variableId) {
            setViewModel((CachedChapterLessonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CachedChapterLessonViewModel ViewModel) {
        // Stores the reference without changing the flags or requesting a rebind.
        this.mViewModel = ViewModel;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, matching the field count of zero passed to the parent.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is written; the pass only resets the flags, so hasPendingBindings turns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
