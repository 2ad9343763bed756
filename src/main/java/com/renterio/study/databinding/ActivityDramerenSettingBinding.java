/*
 * Maps the activity_drameren_setting layout onto typed view fields and provides the static inflate
 * and bind entry points for it. Each convenience overload passes a null component to its
 * deprecated counterpart. That counterpart calls inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_drameren_setting. The concrete subclass supplies the nine views in constructor
 * order and decides how setViewModel stores the model that getViewModel returns.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renterio.study.module.mycenter.widget.MyCenterItemLay;
import com.pijiang.edu.R;

import app.drameren.callback.DrameRenViewModel;

/**
 * Binding for the activity_drameren_setting layout. It holds one LinearLayout, seven
 * MyCenterItemLay rows and a TextView, all assigned once in the constructor and never null.
 */
public abstract class ActivityDramerenSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout connectStatWarning;

  @NonNull
  public final MyCenterItemLay spBattery;

  @NonNull
  public final MyCenterItemLay spId;

  @NonNull
  public final MyCenterItemLay spModel;

  @NonNull
  public final MyCenterItemLay spName;

  @NonNull
  public final MyCenterItemLay spStorage;

  @NonNull
  public final MyCenterItemLay spVersion;

  @NonNull
  public final MyCenterItemLay spWork;

  @NonNull
  public final TextView tvDisconnect;

  /**
   * Starts null and holds whatever setViewModel in the concrete binding last stored. Because it is
   * public, code outside the class hierarchy can also overwrite it.
   */
  public DrameRenViewModel mViewModel;

  /**
   * Seven parameters share the MyCenterItemLay type, so the compiler cannot catch an argument in
   * the wrong position. A swapped pair would silently put the wrong row, for example battery and
   * storage, behind a field.
   */
  public ActivityDramerenSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout connectStatWarning, MyCenterItemLay spBattery,
      MyCenterItemLay spId, MyCenterItemLay spModel, MyCenterItemLay spName,
      MyCenterItemLay spStorage, MyCenterItemLay spVersion, MyCenterItemLay spWork,
      TextView tvDisconnect) {
    // ActivityDramerenSettingBindingImpl passes 0 here because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.connectStatWarning = connectStatWarning;
    this.spBattery = spBattery;
    this.spId = spId;
    this.spModel = spModel;
    this.spName = spName;
    this.spStorage = spStorage;
    this.spVersion = spVersion;
    this.spWork = spWork;
    this.tvDisconnect = tvDisconnect;
  }

  /**
   * The concrete binding defines the storage; getViewModel only reflects it through mViewModel.
   */
  public abstract void setViewModel(@Nullable DrameRenViewModel viewModel);

  @Nullable
  public DrameRenViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The result has no parent and is not attached, so the caller must place getRoot() into a window
   * or container.
   */
  @NonNull
  public static ActivityDramerenSettingBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * Forwards the given component, together with the setting layout id, a null parent and
   * attachToRoot false, to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ActivityDramerenSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDramerenSettingBinding>inflateInternal(inflater, R.layout.activity_drameren_setting, null, false, component);
  }

  /**
   * Passing a root with attachToRoot false still lets the root view take layout parameters from
   * that parent without adding it.
   */
  @NonNull
  public static ActivityDramerenSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * The parent, attach flag and component reach inflateInternal as given; only the layout id is
   * fixed by this class.
   */
  @NonNull
  @Deprecated
  public static ActivityDramerenSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDramerenSettingBinding>inflateInternal(inflater, R.layout.activity_drameren_setting, root, attachToRoot, component);
  }

  /**
   * The returned binding is cast to this type, so the view has to come from
   * activity_drameren_setting.
   */
  public static ActivityDramerenSettingBinding bind(@NonNull View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * Casts the base bind result to this type, so a binding for any other layout class throws
   * ClassCastException.
   */
  @Deprecated
  public static ActivityDramerenSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityDramerenSettingBinding)bind(component, view, R.layout.activity_drameren_setting);
  }
}
