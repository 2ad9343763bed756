/*
 * Holds references to the container LinearLayout and the close image of the dialog_switch_grade
 * layout, and offers static ways to get such a binding. The inflate overloads end in
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads end in
 * ViewDataBinding.bind, which is cast to this type. The overloads without a component pass null to
 * the deprecated ones.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

public abstract class DialogSwitchGradeBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final ImageView ivClose;

  /**
   * Stores the two views the subclass resolved; _localFieldCount is the number of observed fields
   * for ViewDataBinding.
   */
  public DialogSwitchGradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivClose = ivClose;
  }

  /**
   * Resolves to the two-argument Object overload, which inflates the layout detached, with a null
   * parent and attachToRoot false.
   */
  public static DialogSwitchGradeBinding inflate(LayoutInflater inflater) {
    // the default component is read, but the binding is created with a null component
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * attachToRoot true adds the inflated tree to root; false uses root only for layout parameters.
   */
  public static DialogSwitchGradeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // the default component is read, but the binding is created with a null component
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static DialogSwitchGradeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<DialogSwitchGradeBinding>inflateInternal(inflater, R.layout.dialog_switch_grade, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static DialogSwitchGradeBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<DialogSwitchGradeBinding>inflateInternal(inflater, R.layout.dialog_switch_grade, null, false, bindingComponent);
  }

  /**
   * The view must come from dialog_switch_grade, because the result is cast to this binding type.
   */
  public static DialogSwitchGradeBinding bind(View view) {
    // the default component is read, but the binding is created with a null component
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static DialogSwitchGradeBinding bind(View view, Object bindingComponent) {
    return (DialogSwitchGradeBinding)bind(bindingComponent, view, R.layout.dialog_switch_grade);
  }
}
