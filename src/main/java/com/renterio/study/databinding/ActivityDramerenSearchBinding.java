/*
 * Exposes the views of the activity_drameren_search layout as typed fields and offers static
 * factories that return a binding for that layout. The inflate overloads without a component
 * argument forward to the deprecated overloads with a null component, and those call
 * inflateInternal with the layout id. The bind overloads follow the same pattern through
 * ViewDataBinding.bind. A concrete subclass passes the views to the constructor and implements
 * setViewModel, while getViewModel only reads the shared mViewModel field.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.pijiang.edu.R;

import app.drameren.callback.DrameRenViewModel;

/**
 * Binding for the activity_drameren_search layout. Each final view field is set once by the
 * subclass constructor and stays non-null for the life of the binding.
 */
public abstract class ActivityDramerenSearchBinding extends ViewDataBinding {
  @NonNull
  public final View dividerH;

  @NonNull
  public final View dividerV;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final LinearLayout searchLay;

  @NonNull
  public final TextView drameRenHelp;

  @NonNull
  public final TextView drameRenQuestion;

  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final TextView tvSearching;

  /**
   * Holds whatever the subclass setViewModel last stored, and is null until then. Because it is
   * public, other code can also assign it directly, bypassing setViewModel.
   */
  public DrameRenViewModel mViewModel;

  /**
   * The nine views are matched by position, not by type. Two View and three TextView parameters
   * sit side by side, so swapping two arguments of the same type still compiles but binds the
   * wrong view.
   */
  public ActivityDramerenSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerH, View dividerV, ImageView ivClose, RecyclerView rvList, LinearLayout searchLay,
      TextView drameRenHelp, TextView drameRenQuestion, SpinKitView spinKit, TextView tvSearching) {
    // The local field count tells the base class how many observable fields it watches;
    // ActivityDramerenSearchBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerH = dividerH;
    this.dividerV = dividerV;
    this.ivClose = ivClose;
    this.rvList = rvList;
    this.searchLay = searchLay;
    this.drameRenHelp = drameRenHelp;
    this.drameRenQuestion = drameRenQuestion;
    this.spinKit = spinKit;
    this.tvSearching = tvSearching;
  }

  /**
   * getViewModel returns whatever the implementation stores in mViewModel, so an implementation
   * that stores nothing leaves getViewModel returning null.
   */
  public abstract void setViewModel(@Nullable DrameRenViewModel viewModel);

  @Nullable
  public DrameRenViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static ActivityDramerenSearchBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * The component object goes to inflateInternal unchanged, along with the layout id.
   */
  @NonNull
  @Deprecated
  public static ActivityDramerenSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDramerenSearchBinding>inflateInternal(inflater, R.layout.activity_drameren_search, null, false, component);
  }

  /**
   * With attachToRoot true the inflated tree is added to root at once; with false, root only
   * provides layout parameters for the returned root view.
   */
  @NonNull
  public static ActivityDramerenSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityDramerenSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDramerenSearchBinding>inflateInternal(inflater, R.layout.activity_drameren_search, root, attachToRoot, component);
  }

  /**
   * The result is cast to this type, so the view must be the root of an inflated
   * activity_drameren_search layout.
   */
  public static ActivityDramerenSearchBinding bind(@NonNull View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * A binding of any other type returned by ViewDataBinding.bind makes the cast throw
   * ClassCastException.
   */
  @Deprecated
  public static ActivityDramerenSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityDramerenSearchBinding)bind(component, view, R.layout.activity_drameren_search);
  }
}
