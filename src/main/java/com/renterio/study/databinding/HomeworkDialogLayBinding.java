/*
 * Holds the two views of the homework_dialog_lay layout, a RecyclerView and a category-name
 * TextView. It also provides static factories to inflate that layout or attach to an existing view
 * of it. Unlike the fragment bindings, it declares no model variable, so callers work with the
 * views directly. The short inflate and bind overloads forward a null component to the deprecated
 * forms, which pass R.layout.homework_dialog_lay to ViewDataBinding.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pijiang.edu.R;

public abstract class HomeworkDialogLayBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvCategoryName;

  /**
   * Receives the views already found in the inflated tree and stores each one in its final field.
   */
  public HomeworkDialogLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv, TextView tvCategoryName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.tvCategoryName = tvCategoryName;
  }

  @NonNull
  public static HomeworkDialogLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is read, yet null is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // With a null component, only root and attachToRoot affect placement of the inflated view.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static HomeworkDialogLayBinding inflate(@NonNull LayoutInflater inflater) {
    // the default component is read, yet null is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Inflates with no parent and without attaching, through the (inflater, Object) overload.
    return inflate(inflater, null);
  }

  @NonNull
  public static HomeworkDialogLayBinding bind(@NonNull View view) {
    // the default component is read, yet null is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Delegates to bind(View, Object) with a null component.
    return bind(view, null);
  }

  @NonNull
  @Deprecated
  public static HomeworkDialogLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates homework_dialog_lay into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<HomeworkDialogLayBinding>inflateInternal(inflater, R.layout.homework_dialog_lay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HomeworkDialogLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot is false, so the caller places the returned root itself.
    return ViewDataBinding.<HomeworkDialogLayBinding>inflateInternal(inflater, R.layout.homework_dialog_lay, null, false, component);
  }

  @NonNull
  @Deprecated
  public static HomeworkDialogLayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from homework_dialog_lay.
    return (HomeworkDialogLayBinding)bind(component, view, R.layout.homework_dialog_lay);
  }
}
