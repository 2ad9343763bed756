/*
 * Binds the recent-lessons calendar layout. mapBindings fills twenty-five slots: slot 0 holds the
 * FrameLayout root, slot 1 holds conslay, and slots 2 to 24 hold the views in the id table. The
 * private constructor casts the slots into the superclass's alphabetical parameter order. One
 * dirty bit governs rebinding: invalidateAll sets it, and executeBindings clears it and styles
 * conslay.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

import app.res.AppUtils;

public class LearningLiveRecentForCalendarLayBindingImpl extends LearningLiveRecentForCalendarLayBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids start at slot 2 because the root and conslay occupy slots 0 and 1. The highest slot,
        // 24, fixes the array size at 25.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_live_time, 2);
        sViewsWithIds.put(R.id.content_lay, 3);
        sViewsWithIds.put(R.id.tv_lesson, 4);
        sViewsWithIds.put(R.id.tv_category, 5);
        sViewsWithIds.put(R.id.class_state_lay, 6);
        sViewsWithIds.put(R.id.tv_class, 7);
        sViewsWithIds.put(R.id.tv_homework, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.button_lay, 10);
        sViewsWithIds.put(R.id.go_to_school, 11);
        sViewsWithIds.put(R.id.preview_homework, 12);
        sViewsWithIds.put(R.id.before_class_test, 13);
        sViewsWithIds.put(R.id.hand_homework, 14);
        sViewsWithIds.put(R.id.class_report, 15);
        sViewsWithIds.put(R.id.play_back_stat, 16);
        sViewsWithIds.put(R.id.space_count, 17);
        sViewsWithIds.put(R.id.tv_submit_count, 18);
        sViewsWithIds.put(R.id.unit_cards_lay, 19);
        sViewsWithIds.put(R.id.preview_cards_lay, 20);
        sViewsWithIds.put(R.id.preview_cards_action, 21);
        sViewsWithIds.put(R.id.after_cards_lay, 22);
        sViewsWithIds.put(R.id.after_cards_action, 23);
        sViewsWithIds.put(R.id.iv_exp, 24);
    }

    public LearningLiveRecentForCalendarLayBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private LearningLiveRecentForCalendarLayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positions follow the superclass's parameters, not the slot numbers. For example,
        // bindings[23] comes first because afterCardsAction sorts first, and frame takes
        // bindings[0].
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[23]
            , (com.renterio.android_framework.widget.quick.QLinearLayout) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[9]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (com.renterio.android_framework.widget.quick.QLinearLayout) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Space) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            );
        // Clears the tags that mapBindings read from conslay and the root frame, before setRootTag
        // attaches this binding to root.
        this.conslay.setTag(null);
        this.frame.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and requests a rebind, so conslay is styled on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were passed to super, so no observable is watched and the answer is
        // false.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen together under the lock. A concurrent invalidateAll then sets
            // the bit again for a later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: the constructor leaves 0x1, so the first pass styles conslay and leaves 0.
        // Later passes skip until invalidateAll runs.
        if ((dirtyFlags & 0x1L) != 0) {

            // Styles conslay rather than the root frame, with the color string "#ffffff" and 4f;
            // the other arguments stay null or 0.
            AppUtils.setStyle(this.conslay, "#ffffff", 4f, null, 0, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
