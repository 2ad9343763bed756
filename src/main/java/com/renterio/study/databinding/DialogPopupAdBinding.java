/*
 * Holds direct references to the views of the dialog_popup_ad layout (two images and a text) and
 * offers static ways to get such a binding. The inflate overloads end in
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads end in
 * ViewDataBinding.bind with a cast to this type. The overloads without a component pass null to
 * the deprecated ones.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

public abstract class DialogPopupAdBinding extends ViewDataBinding {
  public final ImageView ivAd;

  public final ImageView ivClose;

  public final TextView tvAd;

  /**
   * Takes the three views already resolved by the subclass. _localFieldCount is the number of
   * observed fields that ViewDataBinding tracks.
   */
  public DialogPopupAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAd, ImageView ivClose, TextView tvAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAd = ivAd;
    this.ivClose = ivClose;
    this.tvAd = tvAd;
  }

  /**
   * Resolves to the two-argument Object overload, which inflates the layout detached, with a null
   * parent and attachToRoot false.
   */
  public static DialogPopupAdBinding inflate(LayoutInflater inflater) {
    // the default component is read, but the binding is created with a null component
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * attachToRoot true adds the inflated tree to root; false uses root only for layout parameters.
   */
  public static DialogPopupAdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // the default component is read, but the binding is created with a null component
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static DialogPopupAdBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<DialogPopupAdBinding>inflateInternal(inflater, R.layout.dialog_popup_ad, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static DialogPopupAdBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<DialogPopupAdBinding>inflateInternal(inflater, R.layout.dialog_popup_ad, null, false, bindingComponent);
  }

  /**
   * The view must come from dialog_popup_ad, because the result is cast to this binding type.
   */
  public static DialogPopupAdBinding bind(View view) {
    // the default component is read, but the binding is created with a null component
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static DialogPopupAdBinding bind(View view, Object bindingComponent) {
    return (DialogPopupAdBinding)bind(bindingComponent, view, R.layout.dialog_popup_ad);
  }
}
