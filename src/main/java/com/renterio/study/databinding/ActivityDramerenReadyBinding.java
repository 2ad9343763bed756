/*
 * Abstract binding for the ready screen layout, exposing thirteen final view references and a
 * public view model field. The views include a ViewPager with its page indicator, four image
 * views, prompt and warning containers, and a submit button. Static factories build an instance by
 * inflating activity_drameren_ready or by binding an existing view. The forms without a component
 * forward null to the deprecated forms, which call ViewDataBinding.inflateInternal or the base
 * bind lookup. The subclass passes in the mapped views and implements setViewModel.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.pijiang.edu.R;
import com.rd.PageIndicatorView;

import app.drameren.callback.DrameRenViewModel;

/**
 * Binding for activity_drameren_ready. Thirteen view references are set in the constructor and
 * stay final.
 */
public abstract class ActivityDramerenReadyBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextView errPrompt;

  @NonNull
  public final Group group1;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHomework;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final TextView offlineDownloading;

  @NonNull
  public final LinearLayout promptLay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager veiwPager;

  @NonNull
  public final PageIndicatorView vpIndicator;

  @NonNull
  public final LinearLayout warningLay;

  /**
   * Public and read back by getViewModel; the subclass's setViewModel writes it.
   */
  public DrameRenViewModel mViewModel;

  /**
   * Arguments are stored in the order given, and the subclass maps each one from its id index. For
   * example, bindings[10] becomes btnSubmit.
   */
  public ActivityDramerenReadyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, TextView errPrompt, Group group1, ImageView ivClose, ImageView ivHomework,
      ImageView ivMore, ImageView ivSetting, TextView offlineDownloading, LinearLayout promptLay,
      TextView tvTitle, ViewPager veiwPager, PageIndicatorView vpIndicator,
      LinearLayout warningLay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.errPrompt = errPrompt;
    this.group1 = group1;
    this.ivClose = ivClose;
    this.ivHomework = ivHomework;
    this.ivMore = ivMore;
    this.ivSetting = ivSetting;
    this.offlineDownloading = offlineDownloading;
    this.promptLay = promptLay;
    this.tvTitle = tvTitle;
    this.veiwPager = veiwPager;
    this.vpIndicator = vpIndicator;
    this.warningLay = warningLay;
  }

  public abstract void setViewModel(@Nullable DrameRenViewModel viewModel);

  /**
   * Returns the last stored view model, or null before one is set.
   */
  @Nullable
  public DrameRenViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDramerenReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Forwards a null component to the four-argument overload above.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityDramerenReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Uses activity_drameren_ready. attachToRoot decides whether the inflated tree joins root.
    return ViewDataBinding.<ActivityDramerenReadyBinding>inflateInternal(inflater, R.layout.activity_drameren_ready, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDramerenReadyBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Forwards to the two-argument overload, so the tree is inflated without a parent and is not
    // attached.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityDramerenReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No root is given, so the tree is not attached and the returned binding's root stays
    // detached.
    return ViewDataBinding.<ActivityDramerenReadyBinding>inflateInternal(inflater, R.layout.activity_drameren_ready, null, false, component);
  }

  public static ActivityDramerenReadyBinding bind(@NonNull View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Forwards a null component to the deprecated overload below.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityDramerenReadyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view tree came from activity_drameren_ready.
    return (ActivityDramerenReadyBinding)bind(component, view, R.layout.activity_drameren_ready);
  }
}
