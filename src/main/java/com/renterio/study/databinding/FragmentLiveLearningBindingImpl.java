/*
 * Concrete binding for fragment_live_learning. The constructor locates five views through
 * mapBindings, passes them to the superclass, clears the root's tag and marks the binding dirty.
 * No binding expressions are evaluated. The dirty-flag cycle therefore only records whether a
 * rebind is pending: invalidateAll sets a bit and requests a rebind, and executeBindings clears
 * it.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

import app.homework.upload.LearningStateViewModel;

public class FragmentLiveLearningBindingImpl extends FragmentLiveLearningBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps layout ids to slots in the bindings array; slot 0 holds the root, so these ids start at
    // 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header_container, 1);
    sViewsWithIds.put(R.id.smartRefresh, 2);
    sViewsWithIds.put(R.id.rv_list1, 3);
    sViewsWithIds.put(R.id.state_view, 4);
  }

  public FragmentLiveLearningBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 5 is the array size, the root plus the four ids above; each slot must match the cast at the
    // same index in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentLiveLearningBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observed local fields, which matches onFieldChange always returning false.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[0]
        , (com.renterio.study.widget.StickyRecyclerView) bindings[3]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
        , (com.renterio.android_framework.widget.CommonStateView) bindings[4]
        );
    // Clears the tag mapBindings used to find the root before setRootTag ties this binding to the
    // view.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the initial all-ones value instead of OR-ing, leaving only 0x2 set, so
        // hasPendingBindings reports true until executeBindings runs.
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
        // Id 1 is the only variable this layout accepts; any other id changes nothing and yields
        // false.
        setViewModel((LearningStateViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(LearningStateViewModel ViewModel) {
    // Stores the model without setting a dirty bit or requesting a rebind.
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
