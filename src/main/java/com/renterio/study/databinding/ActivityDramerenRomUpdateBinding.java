/*
 * Abstract binding for the ROM update layout, holding four final view references plus a public
 * view model field. The views are an update button, an icon, a version text and a description
 * text. Static factories either inflate activity_drameren_rom_update or bind a view that is
 * already inflated. The overloads without a component forward null to the deprecated overloads.
 * The subclass supplies the mapped views and implements setViewModel.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

import app.drameren.callback.DrameRenViewModel;

/**
 * Binding for activity_drameren_rom_update. Four view references are fixed at construction, and
 * the view model is set through setViewModel.
 */
public abstract class ActivityDramerenRomUpdateBinding extends ViewDataBinding {
  @NonNull
  public final Button btnUpdate;

  /**
   * Filled from the layout id smart_pen_rom_update_icon, whose name differs from the field's name.
   */
  @NonNull
  public final ImageView drameRenRomUpdateIcon;

  @NonNull
  public final TextView tvUpdateDesc;

  @NonNull
  public final TextView tvVersion;

  public DrameRenViewModel mViewModel;

  /**
   * Stores each view as given; the subclass passes them in from its mapped array.
   */
  public ActivityDramerenRomUpdateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnUpdate, ImageView drameRenRomUpdateIcon,
      TextView tvUpdateDesc, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdate = btnUpdate;
    this.drameRenRomUpdateIcon = drameRenRomUpdateIcon;
    this.tvUpdateDesc = tvUpdateDesc;
    this.tvVersion = tvVersion;
  }

  public abstract void setViewModel(@Nullable DrameRenViewModel viewModel);

  /**
   * Returns what setViewModel last stored, or null.
   */
  @Nullable
  public DrameRenViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDramerenRomUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Forwards a null component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityDramerenRomUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Uses activity_drameren_rom_update. attachToRoot decides whether the tree is added to root.
    return ViewDataBinding.<ActivityDramerenRomUpdateBinding>inflateInternal(inflater, R.layout.activity_drameren_rom_update, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDramerenRomUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Forwards to the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityDramerenRomUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root view gets no layout parameters from a container.
    return ViewDataBinding.<ActivityDramerenRomUpdateBinding>inflateInternal(inflater, R.layout.activity_drameren_rom_update, null, false, component);
  }

  public static ActivityDramerenRomUpdateBinding bind(@NonNull View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Forwards a null component to the deprecated overload.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityDramerenRomUpdateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view came from activity_drameren_rom_update.
    return (ActivityDramerenRomUpdateBinding)bind(component, view, R.layout.activity_drameren_rom_update);
  }
}
