/*
 * Binds the account screen's layout by finding its four views and handing them to
 * ActivityAccountBinding; no expression writes to a view, so the view model set here is only
 * stored. The public constructor maps the layout once through mapBindings, and the private one
 * casts each slot to its view type.
 */
package com.renterio.study.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renterio.study.module.account.widget.MoreLoginView;
import com.pijiang.edu.R;

import app.account.LoginViewModel;

/** The generated side of ActivityAccountBinding (the class was missing): the views are found by id, nothing is bound. */
public class ActivityAccountBindingImpl extends ActivityAccountBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, and the
   * constructor's casts must use the same numbers.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cb_checkBox, 1);
    sViewsWithIds.put(R.id.iv_close, 2);
    sViewsWithIds.put(R.id.moreLoginView, 3);
    sViewsWithIds.put(R.id.tv_protocol, 4);
  }

  public ActivityAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root plus the four ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (CheckBox) bindings[1], (ImageView) bindings[2], (MoreLoginView) bindings[3],
        (TextView) bindings[4]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Nothing is ever pending, as executeBindings has no work to do.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only variable id 1 is taken; any other id returns false so the caller knows nothing was set.
    if (1 == variableId) {
      setViewModel((LoginViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(LoginViewModel viewModel) {
    this.mViewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
