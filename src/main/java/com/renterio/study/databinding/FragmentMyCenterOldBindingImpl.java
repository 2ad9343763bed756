/*
 * Finds the views of the older my-center layout and styles its two LinearLayout sections, which
 * have no public field, whenever bindings run. mapBindings fills a 32-slot array. Slot 0 is the
 * FrameLayout root, slots 1 and 2 are the tagged LinearLayouts kept in private fields, and slots 3
 * to 31 come from sViewsWithIds and go to the base class. invalidateAll in the constructor sets
 * bit 2 and requests a rebind, and executeBindings applies AppUtils.setStyle to both sections on
 * that pass. The view model is only stored; no binding reads it.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renterio.android_framework.widget.CommonStateView;
import com.renterio.study.module.mycenter.widget.MyCenterDotLay;
import com.renterio.study.module.mycenter.widget.MyCenterItemLay;
import com.renterio.study.widget.DrawableTextView;
import com.renterio.study.widget.FitWidthImageView;
import com.renterio.study.widget.MessageIconView;
import com.pijiang.edu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.mycenter.RedPacketViewModel;
import app.res.AppUtils;

public class FragmentMyCenterOldBindingImpl extends FragmentMyCenterOldBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 2 requests the style pass; invalidateAll replaces the constructor's -1 before any bind
     * runs.
     */
    private long mDirtyFlags;
    private final FrameLayout mboundView0;
    /**
     * mboundView1 and mboundView2 are styled in executeBindings; mboundView0 is the root and is
     * kept only so its tag can be cleared.
     */
    private final LinearLayout mboundView1;
    private final LinearLayout mboundView2;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 3 to 31, one per id. They must match the casts in the private constructor; for
        // example, state_view at 31 becomes stateView.
        sparseIntArray.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.sv_scrollView, 4);
        sViewsWithIds.put(R.id.my_info, 5);
        sViewsWithIds.put(R.id.messageIcon, 6);
        sViewsWithIds.put(R.id.my_head, 7);
        sViewsWithIds.put(R.id.vip_mark, 8);
        sViewsWithIds.put(R.id.my_name, 9);
        sViewsWithIds.put(R.id.my_grade, 10);
        sViewsWithIds.put(R.id.iv_arrow, 11);
        sViewsWithIds.put(R.id.iv_open_vip, 12);
        sViewsWithIds.put(R.id.valid_vip_lay, 13);
        sViewsWithIds.put(R.id.tv_valid_time, 14);
        sViewsWithIds.put(R.id.my_credit, 15);
        sViewsWithIds.put(R.id.my_order, 16);
        sViewsWithIds.put(R.id.my_balance, 17);
        sViewsWithIds.put(R.id.my_group_purchase, 18);
        sViewsWithIds.put(R.id.my_coupon, 19);
        sViewsWithIds.put(R.id.my_red_packet, 20);
        sViewsWithIds.put(R.id.my_exchange, 21);
        sViewsWithIds.put(R.id.my_wrong_collection, 22);
        sViewsWithIds.put(R.id.my_invite, 23);
        sViewsWithIds.put(R.id.my_drameRen, 24);
        sViewsWithIds.put(R.id.my_open_chat, 25);
        sViewsWithIds.put(R.id.my_flow, 26);
        sViewsWithIds.put(R.id.my_eyeshield, 27);
        sViewsWithIds.put(R.id.my_startLive, 28);
        sViewsWithIds.put(R.id.my_settings, 29);
        sViewsWithIds.put(R.id.my_about, 30);
        sViewsWithIds.put(R.id.state_view, 31);
    }

    public FragmentMyCenterOldBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 32 slots: the root, two tagged layouts and 29 id-mapped views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 32, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        synchronized (this) {
            // Reads and clears the flags under the lock, so an invalidation racing with this pass
            // sets the bit again for the next pass instead of being lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Runs on the first bind and after every invalidateAll; setting the view model never sets
        // this bit.
        if ((j & 2) != 0) {
            // Same call shape as in FragmentMyCenterBindingImpl but with 4.0f instead of 10.0f,
            // applied to both sections.
            AppUtils.setStyle(this.mboundView1, "#ffffff", 4.0f, null, 0, null, null, null, null);
            AppUtils.setStyle(this.mboundView2, "#ffffff", 4.0f, null, 0, null, null, null, null);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Sets exactly the bit executeBindings checks, then schedules the pass.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered, matching the 0 passed to the base constructor.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Only variable id 1 maps to the model; other ids return false.
        if (1 == i) {
            setViewModel((RedPacketViewModel) obj);
            return true;
        }
        return false;
    }

    @Override // com.renterio.study.databinding.FragmentMyCenterOldBinding
    public void setViewModel(RedPacketViewModel redPacketViewModel) {
        this.mViewModel = redPacketViewModel;
    }

    private FragmentMyCenterOldBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Each cast index must agree with sViewsWithIds and the base parameter order; for example,
        // slot 11 (iv_arrow) is the first view argument and slot 8 (vip_mark) the last.
        super(bindingComponent, view, 0, (ImageView) objArr[11], (FitWidthImageView) objArr[12], (MessageIconView) objArr[6], (MyCenterItemLay) objArr[30], (DrawableTextView) objArr[17], (MyCenterDotLay) objArr[19], (DrawableTextView) objArr[15], (MyCenterDotLay) objArr[21], (MyCenterItemLay) objArr[27], (MyCenterItemLay) objArr[26], (TextView) objArr[10], (MyCenterDotLay) objArr[18], (ImageView) objArr[7], (ConstraintLayout) objArr[5], (MyCenterItemLay) objArr[23], (TextView) objArr[9], (MyCenterItemLay) objArr[25], (DrawableTextView) objArr[16], (MyCenterDotLay) objArr[20], (MyCenterItemLay) objArr[29], (MyCenterItemLay) objArr[24], (MyCenterItemLay) objArr[28], (MyCenterItemLay) objArr[22], (SmartRefreshLayout) objArr[3], (CommonStateView) objArr[31], (ScrollView) objArr[4], (TextView) objArr[14], (LinearLayout) objArr[13], (ImageView) objArr[8]);
        this.mDirtyFlags = -1L;
        FrameLayout frameLayout = (FrameLayout) objArr[0];
        this.mboundView0 = frameLayout;
        frameLayout.setTag(null);
        // Slots 1 and 2 are found through binding tags, not ids; clearing the tags after lookup
        // leaves them free.
        LinearLayout linearLayout = (LinearLayout) objArr[1];
        this.mboundView1 = linearLayout;
        linearLayout.setTag(null);
        LinearLayout linearLayout2 = (LinearLayout) objArr[2];
        this.mboundView2 = linearLayout2;
        linearLayout2.setTag(null);
        // Registers the binding on the root view, then starts the first bind.
        setRootTag(view);
        invalidateAll();
    }
}
