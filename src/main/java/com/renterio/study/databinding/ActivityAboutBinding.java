/*
 * Declares activity_about's three row views and the model slot, and gives two ways in: inflate
 * builds the layout and its binding together, bind wraps a root already inflated;
 * ActivityAboutBindingImpl supplies setViewModel.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;
import com.renterio.study.module.mycenter.widget.MyCenterItemLay;

import app.mycenter.EmptyViewModel;

/**
 * The rows of activity_about: version, terms and privacy, plus the model reference (the binding
 * class was missing; written from AboutActivity and DataBinderMapperImpl).
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {
  public final MyCenterItemLay aboutPrivacy;
  public final MyCenterItemLay aboutService;
  public final MyCenterItemLay aboutVersion;

  public EmptyViewModel mViewModel;

  /**
   * The subclass passes the rows from its mapped views; _localFieldCount counts observed fields, 0
   * for ActivityAboutBindingImpl.
   */
  public ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyCenterItemLay aboutPrivacy, MyCenterItemLay aboutService, MyCenterItemLay aboutVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutPrivacy = aboutPrivacy;
    this.aboutService = aboutService;
    this.aboutVersion = aboutVersion;
  }

  public abstract void setViewModel(EmptyViewModel viewModel);

  /**
   * Returns whatever setViewModel stored last, null before any call.
   */
  public EmptyViewModel getViewModel() {
    return mViewModel;
  }

  public static ActivityAboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, parent, attachToParent, null);
  }

  public static ActivityAboutBinding bind(View view) {
    // The cast holds only when the mapper answers for activity_about with an ActivityAboutBinding
    // subclass, as ActivityAboutBindingImpl is.
    return (ActivityAboutBinding) bind(null, view, R.layout.activity_about);
  }
}
