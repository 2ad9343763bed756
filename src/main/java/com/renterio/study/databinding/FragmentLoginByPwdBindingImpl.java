/*
 * Concrete binding for fragment_login_by_pwd. It locates six views, clears the tags on the views
 * that carry binding work, and marks bit 0x2 dirty. It then requests a rebind. The first
 * executeBindings after any invalidateAll passes the same fixed arguments to AppUtils.setStyle for
 * the account field and for the password layout. Later rebinds that find no dirty bits do nothing.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

import app.account.LoginViewModel;
import app.res.AppUtils;

public class FragmentLoginByPwdBindingImpl extends FragmentLoginByPwdBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids start at slot 3 because slot 0 is the root and slots 1 and 2, etAccount and pwdLay, are
    // found by mapBindings through their tags rather than by id.
    sViewsWithIds.put(R.id.tv_login_btn, 3);
    sViewsWithIds.put(R.id.tv_forget, 4);
    sViewsWithIds.put(R.id.tv_register, 5);
  }

  /**
   * The root ConstraintLayout, kept here because the superclass has no field for it.
   */
  private final ConstraintLayout mboundView0;

  public FragmentLoginByPwdBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 6 slots: the root, the two tagged views and the three ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentLoginByPwdBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.renterio.android_framework.widget.ClearableEditText) bindings[1]
        , (com.renterio.study.widget.PwdEditLay) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (com.renterio.study.widget.WaitingButtonView) bindings[3]
        , (android.widget.TextView) bindings[5]
        );
    // The three tagged views have their tags cleared once mapped, so the tags do not linger on the
    // views.
    this.etAccount.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.pwdLay.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only 0x2, the bit executeBindings checks before styling; overwriting also discards
        // the initial all-ones value.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      if (1 == variableId) {
        // Variable id 1 is the only one accepted; other ids return false without effect.
        setViewModel((LoginViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(LoginViewModel ViewModel) {
    // Stores the model without marking anything dirty, so the styling in executeBindings is not
    // repeated.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and reset under the lock, so an invalidateAll racing with this call
      // is kept for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after the constructor the copy is 0x2, and 0x2 & 0x2 is nonzero, so both views are
    // styled; a second executeBindings with no new invalidateAll sees 0 and skips this.
    if ((dirtyFlags & 0x2L) != 0) {
      AppUtils.setStyle(this.etAccount, "#f4f7ff", 3.3f, null, 0, null, null, null, null);
      AppUtils.setStyle(this.pwdLay, "#f4f7ff", 3.3f, null, 0, null, null, null, null);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
