/*
 * Declares the typed handle for the live screen's layout: thirteen named views and a LiveViewModel
 * slot. Six of the views are FrameLayouts named as fragment or ad containers, and the rest include
 * a cup animation view, an input panel, three icons and two RelativeLayouts. The constructor
 * stores each given view in a final field, so a subclass must supply all thirteen at construction.
 * Each inflate overload ends in inflateInternal with R.layout.activity_live, and each bind
 * overload ends in the base lookup for that layout. The non-deprecated forms always pass a null
 * component.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renterio.study.module.live.ui.InputLayout;
import com.renterio.study.module.live.viewmodel.LiveViewModel;
import com.renterio.study.module.live.widget.CupAnimationView;
import com.pijiang.edu.R;

public abstract class ActivityLiveBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final CupAnimationView cupAnimationView;

  /**
   * Named as a container, like the next five FrameLayouts; content placed into it comes from
   * outside this class.
   */
  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final FrameLayout flChatFragmentContainer;

  @NonNull
  public final FrameLayout flCupFragmentContainer;

  @NonNull
  public final FrameLayout flLiveFragmentContainer;

  @NonNull
  public final FrameLayout flLiveTestFragmentContainer;

  @NonNull
  public final FrameLayout flQuestionFragmentContainer;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivShare;

  /**
   * Typed as InputLayout, so its own methods can be called through this field without a cast.
   */
  @NonNull
  public final InputLayout llInputPanelReal;

  /**
   * A RelativeLayout field declared here, kept separate from the root view held by the base class.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Written only by a subclass's setViewModel, and null until then.
   */
  public LiveViewModel mViewModel;

  public ActivityLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout contentContainer, CupAnimationView cupAnimationView,
      FrameLayout flAdContainer, FrameLayout flChatFragmentContainer,
      FrameLayout flCupFragmentContainer, FrameLayout flLiveFragmentContainer,
      FrameLayout flLiveTestFragmentContainer, FrameLayout flQuestionFragmentContainer,
      ImageView ivArrow, ImageView ivClose, ImageView ivShare, InputLayout llInputPanelReal,
      RelativeLayout rootView) {
    // The local field count is passed straight to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.cupAnimationView = cupAnimationView;
    this.flAdContainer = flAdContainer;
    this.flChatFragmentContainer = flChatFragmentContainer;
    this.flCupFragmentContainer = flCupFragmentContainer;
    this.flLiveFragmentContainer = flLiveFragmentContainer;
    this.flLiveTestFragmentContainer = flLiveTestFragmentContainer;
    this.flQuestionFragmentContainer = flQuestionFragmentContainer;
    this.ivArrow = ivArrow;
    this.ivClose = ivClose;
    this.ivShare = ivShare;
    this.llInputPanelReal = llInputPanelReal;
    this.rootView = rootView;
  }

  public abstract void setViewModel(@Nullable LiveViewModel viewModel);

  @Nullable
  public LiveViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Delegates with a null component, so the default component fetched above has no effect on the
    // result.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_live. With attachToRoot true, the new view is added to root, and its
    // binding is returned.
    return ViewDataBinding.<ActivityLiveBinding>inflateInternal(inflater, R.layout.activity_live, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout with no parent, so the new view is not attached anywhere.
    return ViewDataBinding.<ActivityLiveBinding>inflateInternal(inflater, R.layout.activity_live, null, false, component);
  }

  public static ActivityLiveBinding bind(@NonNull View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Same as the two-argument form with no component.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityLiveBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view inflated from activity_live.
    return (ActivityLiveBinding)bind(component, view, R.layout.activity_live);
  }
}
