/*
 * Finds the views of the my-center layout and applies its only binding expressions, a style call
 * on the two LinearLayouts. The public constructor has mapBindings fill a 20-slot array. Slots 1
 * and 2 are the styled LinearLayouts, found through their binding tags rather than sViewsWithIds,
 * and slots 3 to 19 come from that id table. After the views reach the base class, invalidateAll
 * sets bit 2 and requests a rebind, and executeBindings then styles both layouts. The view model
 * is stored, but no expression depends on it.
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
import com.pijiang.edu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.mycenter.RedPacketViewModel;
import app.res.AppUtils;

public class FragmentMyCenterBindingImpl extends FragmentMyCenterBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table. Values 3 to 19 must match the casts in the private constructor; slots 0 to
     * 2 are left out because those views are located by tag.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final FrameLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.sv_scrollView, 4);
        sViewsWithIds.put(R.id.my_info, 5);
        sViewsWithIds.put(R.id.my_head, 6);
        sViewsWithIds.put(R.id.my_name, 7);
        sViewsWithIds.put(R.id.my_tip, 8);
        sViewsWithIds.put(R.id.iv_arrow, 9);
        sViewsWithIds.put(R.id.my_order, 10);
        sViewsWithIds.put(R.id.my_coupon, 11);
        sViewsWithIds.put(R.id.my_exchange, 12);
        sViewsWithIds.put(R.id.my_collection, 13);
        sViewsWithIds.put(R.id.my_flow, 14);
        sViewsWithIds.put(R.id.my_eyeshield, 15);
        sViewsWithIds.put(R.id.my_answer, 16);
        sViewsWithIds.put(R.id.my_settings, 17);
        sViewsWithIds.put(R.id.my_about, 18);
        sViewsWithIds.put(R.id.state_view, 19);
    }

    public FragmentMyCenterBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 20 covers slots 0 through 19.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 20, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        synchronized (this) {
            // Snapshots and clears the flags under the lock, so a concurrent invalidateAll is not
            // lost: it sets the bit again and the next pass handles it.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only invalidateAll sets bit 2, so the style is applied on the first bind and after each
        // full invalidation, never because the view model changed.
        if ((j & 2) != 0) {
            // Passes the colour string "#ffffff" and 10.0f to AppUtils.setStyle, with null or 0
            // for every remaining argument; llSetting gets the same arguments.
            AppUtils.setStyle(this.llCoupon, "#ffffff", 10.0f, null, 0, null, null, null, null);
            AppUtils.setStyle(this.llSetting, "#ffffff", 10.0f, null, 0, null, null, null, null);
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
            // Sets the bit that executeBindings tests; requestRebind then schedules that pass.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Variable id 1 is the only one accepted; other ids return false.
        if (1 == i) {
            setViewModel((RedPacketViewModel) obj);
            return true;
        }
        return false;
    }

    @Override // com.renterio.study.databinding.FragmentMyCenterBinding
    public void setViewModel(RedPacketViewModel redPacketViewModel) {
        this.mViewModel = redPacketViewModel;
    }

    private FragmentMyCenterBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Casts are positional: each objArr index must match both sViewsWithIds and the parameter
        // order of the base constructor. For example, slot 9 (iv_arrow) becomes ivArrow, the first
        // view argument, and slot 4 (sv_scrollView) the last.
        super(bindingComponent, view, 0, (ImageView) objArr[9], (LinearLayout) objArr[1], (LinearLayout) objArr[2], (MyCenterItemLay) objArr[18], (MyCenterItemLay) objArr[16], (MyCenterDotLay) objArr[13], (MyCenterDotLay) objArr[11], (MyCenterDotLay) objArr[12], (MyCenterItemLay) objArr[15], (MyCenterItemLay) objArr[14], (ImageView) objArr[6], (ConstraintLayout) objArr[5], (TextView) objArr[7], (MyCenterDotLay) objArr[10], (MyCenterItemLay) objArr[17], (TextView) objArr[8], (SmartRefreshLayout) objArr[3], (CommonStateView) objArr[19], (ScrollView) objArr[4]);
        this.mDirtyFlags = -1L;
        // Clears the tags that mapBindings used to find the two styled layouts, leaving each
        // view's tag free.
        this.llCoupon.setTag(null);
        this.llSetting.setTag(null);
        FrameLayout frameLayout = (FrameLayout) objArr[0];
        this.mboundView0 = frameLayout;
        frameLayout.setTag(null);
        // Attaches this binding to the root so it can be looked up from the view; invalidateAll
        // then replaces the -1 above with 2.
        setRootTag(view);
        invalidateAll();
    }
}
