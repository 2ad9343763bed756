/*
 * Concrete binding for the ready layout. A static table gives thirteen view ids the indexes 1 to
 * 13, and mapBindings fills a fourteen-slot array from the inflated tree with the root at 0. The
 * private constructor casts each slot to its type for the base class. A dirty-flag word guarded by
 * the instance lock records whether a rebind is pending: construction and invalidateAll set it and
 * request a rebind, executeBindings only clears it, and setViewModel only stores the reference.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

import app.drameren.callback.DrameRenViewModel;

public class ActivityDramerenReadyBindingImpl extends ActivityDramerenReadyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The table order follows the index, not the constructor's parameter order. For example,
    // iv_close is 1 but is the fourth view argument, and btn_submit is 10 but comes first.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_close, 1);
    sViewsWithIds.put(R.id.iv_more, 2);
    sViewsWithIds.put(R.id.iv_setting, 3);
    sViewsWithIds.put(R.id.iv_homework, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(R.id.prompt_lay, 6);
    sViewsWithIds.put(R.id.group1, 7);
    sViewsWithIds.put(R.id.veiwPager, 8);
    sViewsWithIds.put(R.id.vp_indicator, 9);
    sViewsWithIds.put(R.id.btn_submit, 10);
    sViewsWithIds.put(R.id.warning_lay, 11);
    sViewsWithIds.put(R.id.err_prompt, 12);
    sViewsWithIds.put(R.id.offline_downloading, 13);
  }
  // dirty flag
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityDramerenReadyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Fourteen slots: the root and the thirteen ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivityDramerenReadyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must match the view's type in the layout; a mismatch throws ClassCastException
    // when the binding is built.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[10]
        , (android.widget.TextView) bindings[12]
        , (androidx.constraintlayout.widget.Group) bindings[7]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[13]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (androidx.viewpager.widget.ViewPager) bindings[8]
        , (com.rd.PageIndicatorView) bindings[9]
        , (android.widget.LinearLayout) bindings[11]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Resets the root's plain tag before setRootTag records this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Stays nonzero until executeBindings runs, and hasPendingBindings reports this.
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
    // Only id 1 is handled, and a value that is not a DrameRenViewModel throws ClassCastException.
    // Any other id returns false.
    if (1 == variableId) {
      setViewModel((DrameRenViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable DrameRenViewModel ViewModel) {
    // No dirty bit is set and no rebind is requested, so this call does not refresh any view.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
