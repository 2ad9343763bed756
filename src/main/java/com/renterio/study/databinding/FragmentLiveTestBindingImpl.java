/*
 * Concrete binding for fragment_live_test. mapBindings fills a four-slot array whose slot 0 is the
 * root ConstraintLayout, and the other three slots come from the id table. The constructor hands
 * these views to the superclass, clears the root's tag, registers the root and marks everything
 * dirty. executeBindings only resets the flags, because the layout binds no expressions.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

public class FragmentLiveTestBindingImpl extends FragmentLiveTestBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 3 are for views found by id; slot 0 is reserved for the root.
    sViewsWithIds.put(R.id.tv_live_test_btn, 1);
    sViewsWithIds.put(R.id.live_web_view, 2);
    sViewsWithIds.put(R.id.live_test_outside_lay, 3);
  }

  public FragmentLiveTestBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 4 slots: the root plus three ids; every index here must agree with the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentLiveTestBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0, the root, becomes liveTestLay, while slot 3 becomes liveTestOutsideLay.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (com.renterio.study.webview.BaseWebView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // Removes the tag mapBindings used to locate the root, before setRootTag associates the
    // binding with it.
    this.liveTestLay.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Leaves exactly bit 0x2 set, so hasPendingBindings returns true until the requested
        // rebind clears it.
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
      // Only variable id 1 is recognised; for any other id the binding is untouched and false is
      // returned.
      if (1 == variableId) {
        setViewModel((com.renterio.study.module.live.viewmodel.LiveViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(com.renterio.study.module.live.viewmodel.LiveViewModel ViewModel) {
    // Only stores the model; no dirty bit is set and no rebind follows.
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
