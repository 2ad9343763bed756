/*
 * Concrete binding for fragment_login_by_sms. mapBindings fills seven slots: the root, two views
 * located through tags, and four views located by id. The constructor clears the tags of the root
 * and the two tagged views, then invalidates the binding. When bit 0x2 is pending, executeBindings
 * passes identical fixed arguments to AppUtils.setStyle for the account field and for the layout
 * around the SMS field. No other work is bound.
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

public class FragmentLoginBySmsBindingImpl extends FragmentLoginBySmsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Id slots begin at 3 because slot 0 is the root and slots 1 and 2, etAccount and etSmsLay,
    // come from their tags.
    sViewsWithIds.put(R.id.et_sms, 3);
    sViewsWithIds.put(R.id.tv_get_sms_code, 4);
    sViewsWithIds.put(R.id.tv_login_btn, 5);
    sViewsWithIds.put(R.id.tvTip, 6);
  }

  /**
   * The root ConstraintLayout, which has no field in the superclass.
   */
  private final ConstraintLayout mboundView0;

  public FragmentLoginBySmsBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 7 slots: the root, two tagged views and four ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentLoginBySmsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The order is not sequential: slot 3 is etSms but slot 2 is its enclosing etSmsLay, matching
    // the table and tag indexes.
    super(bindingComponent, root, 0
        , (com.renterio.android_framework.widget.ClearableEditText) bindings[1]
        , (com.renterio.android_framework.widget.ClearableEditText) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (com.renterio.study.widget.GetSmsCodeTextView) bindings[4]
        , (com.renterio.study.widget.WaitingButtonView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    // Clears the tags mapBindings used on the tagged views once they are mapped.
    this.etAccount.setTag(null);
    this.etSmsLay.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Leaves only the styling bit set; the all-ones initial value is replaced here before any
        // executeBindings runs.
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
      // Only id 1 maps to a variable; other ids return false and change nothing.
      if (1 == variableId) {
        setViewModel((LoginViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(LoginViewModel ViewModel) {
    // Only stores the model; no flag or rebind follows.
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
      // Copying and clearing inside the lock means a concurrent invalidateAll is either seen now
      // or left for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: right after construction the copy is 0x2, so both views are styled once; a rebind
    // with flags 0 skips the block.
    if ((dirtyFlags & 0x2L) != 0) {
      AppUtils.setStyle(this.etAccount, "#f4f7ff", 3.3f, null, 0, null, null, null, null);
      AppUtils.setStyle(this.etSmsLay, "#f4f7ff", 3.3f, null, 0, null, null, null, null);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
