/*
 * Concrete binding for the connect layout. A static table gives each of nine view ids an index,
 * and the public constructor walks the inflated tree with mapBindings to fill a ten-slot array.
 * The private constructor then hands those slots to the base class as typed views. A dirty-flag
 * word guarded by the instance lock tracks pending rebinds: construction and invalidateAll set it
 * and request a rebind, and executeBindings clears it without touching any view.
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

public class ActivityDramerenConnectBindingImpl extends ActivityDramerenConnectBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Index 0 is kept for the root view, so the ids start at 1. For example, btn_connect maps to
    // 9, and bindings[9] becomes btnConnect.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.group1, 1);
    sViewsWithIds.put(R.id.tv_success_title, 2);
    sViewsWithIds.put(R.id.tv_success_prompt, 3);
    sViewsWithIds.put(R.id.tv_success_name, 4);
    sViewsWithIds.put(R.id.group2, 5);
    sViewsWithIds.put(R.id.tv_other_title, 6);
    sViewsWithIds.put(R.id.tv_other_prompt, 7);
    sViewsWithIds.put(R.id.tv_other_warning, 8);
    sViewsWithIds.put(R.id.btn_connect, 9);
  }
  // dirty flag
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityDramerenConnectBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Ten slots: the root plus the nine ids listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityDramerenConnectBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields are passed because the binding observes nothing, which is why
    // onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[9]
        , (androidx.constraintlayout.widget.Group) bindings[1]
        , (androidx.constraintlayout.widget.Group) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Resets the root view's plain tag; setRootTag then records this binding on root so that a
    // lookup by view can find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings report true until executeBindings zeroes it.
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
    // Only variable id 1 is accepted, and a value of another type throws ClassCastException. Any
    // other id returns false and stores nothing.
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
    // Only stores the reference: it neither sets dirty flags nor requests a rebind, so no view
    // update follows from this call.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only resets the flags, since no view reads the view model.
      mDirtyFlags = 0;
    }
  }
}
