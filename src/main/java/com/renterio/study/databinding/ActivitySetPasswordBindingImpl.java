/*
 * Concrete binding for activity_set_password: it locates the root, the password field and four
 * views by id, and styles the password field when a full rebind runs. invalidateAll sets bit 2 and
 * requests a rebind; executeBindings takes and clears the flags under the lock, then calls
 * AppUtils.setStyle on pwdLay if bit 2 was set. Because the constructor calls invalidateAll, the
 * first bind always styles the field, while setViewModel stores the model without raising any bit.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renterio.study.widget.PwdEditLay;
import com.renterio.study.widget.WaitingButtonView;
import com.pijiang.edu.R;

import app.account.LoginViewModel;

import app.res.AppUtils;

public class ActivitySetPasswordBindingImpl extends ActivitySetPasswordBinding  {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is not registered here, so mapBindings fills bindings[1] (pwdLay) from the
        // layout's binding tag rather than from an id.
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.tv_welcome_tip, 3);
        sViewsWithIds.put(R.id.tvTip, 4);
        sViewsWithIds.put(R.id.tv_confirm_btn, 5);
    }

    public ActivitySetPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 6: the root at index 0, pwdLay at 1 and the four ids at 2 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivitySetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] becomes pwdLay, the id slots 2 to 5 supply the close icon, confirm button
        // and both tip texts.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (PwdEditLay) bindings[1], (WaitingButtonView) bindings[5], (TextView) bindings[4], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        // pwdLay was found through its binding tag, so the tag is cleared after lookup, as it is
        // for the root.
        this.pwdLay.setTag((Object) null);
        setRootTag(root);
        // Sets bit 2, so the first executeBindings applies the style.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit tested in executeBindings, so this is what makes the next bind
            // restyle pwdLay.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * After invalidateAll the flags are 2 and 2 & 2 is nonzero, so the style is applied; a second
     * call finds 0 and does nothing until the next invalidateAll.
     */
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears together under the lock so a concurrent invalidateAll is either
            // seen now or kept for the next pass; the view work runs outside the lock.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // flag 2 is set by invalidateAll(): style the password field's background
        if ((dirtyFlags & 2) != 0) {
            AppUtils.setStyle(this.pwdLay, "#f4f7ff", 3.3f, null, 0, null, null, null, null);
        }
    }
}
