/*
 * Binds the activity_caching_chapter_lesson layout. Its static table places nine view ids in slots
 * 1 to 9, mapBindings fills a ten-entry array whose slot 0 is the LinearLayout root, and the
 * constructor hands the cast slots to the parent. invalidateAll, hasPendingBindings and
 * executeBindings share one dirty-flag long under synchronized(this). The only work
 * executeBindings does is reset that flag. setViewModel and setVariable store the model, and
 * nothing here reads it.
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

import app.study.course.ui.viewmodel.CachingChapterLessonViewModel;

public class ActivityCachingChapterLessonBindingImpl extends ActivityCachingChapterLessonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each slot number becomes an index into the array from mapBindings; adding a view means a
        // new slot and a larger count below.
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

    public ActivityCachingChapterLessonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the highest slot (9) plus one; the array must be at least that long for the casts
        // in the private constructor.
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityCachingChapterLessonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order: title is the last argument but slot 2,
        // and stateView is slot 9. The 0 means no observable fields are tracked.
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
        // Drops the layout's tag from the root so that setRootTag can record this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pass pending, so hasPendingBindings is true right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than combines, so the flags are exactly 0x2 after any call.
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
        // Only id 2 is recognised. Other ids return false, and a non-null value of the wrong type
        // fails the cast.
        if (2 == variableId) {
            setViewModel((CachingChapterLessonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CachingChapterLessonViewModel ViewModel) {
        // Only the field changes; no flag is set and no rebind is scheduled.
        this.mViewModel = ViewModel;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, since none are observed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all this pass does; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
