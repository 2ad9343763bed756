/*
 * Holds direct references to the views of the audio_job_dialog_lay layout and offers static ways
 * to get such a binding. The views are a close icon, subject and prompt texts, a RecordButton, a
 * Chronometer, and a button row holding re-record and upload texts. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and each bind overload ends in
 * ViewDataBinding.bind; the result is cast to this type. The overloads without a component pass
 * null into the deprecated ones that take it.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renterio.study.module.learning.audio.RecordButton;
import com.pijiang.edu.R;

public abstract class AudioJobDialogLayBinding extends ViewDataBinding {
  public final LinearLayout dialogBtnLay;

  public final TextView dialogBtnReRecord;

  public final TextView dialogBtnUpload;

  public final ImageView dialogClose;

  public final RecordButton dialogRecord;

  public final TextView dialogRecordPrompt;

  public final Chronometer dialogRecordTime;

  public final TextView tvSubject;

  /**
   * Stores the views the subclass has already resolved from its bindings array. _localFieldCount
   * goes to ViewDataBinding as the number of observed fields; the Impl passes 0.
   */
  public AudioJobDialogLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dialogBtnLay, TextView dialogBtnReRecord, TextView dialogBtnUpload,
      ImageView dialogClose, RecordButton dialogRecord, TextView dialogRecordPrompt,
      Chronometer dialogRecordTime, TextView tvSubject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogBtnLay = dialogBtnLay;
    this.dialogBtnReRecord = dialogBtnReRecord;
    this.dialogBtnUpload = dialogBtnUpload;
    this.dialogClose = dialogClose;
    this.dialogRecord = dialogRecord;
    this.dialogRecordPrompt = dialogRecordPrompt;
    this.dialogRecordTime = dialogRecordTime;
    this.tvSubject = tvSubject;
  }

  /**
   * With no parent, this resolves to the two-argument Object overload, which inflates the layout
   * detached (root null, attachToRoot false).
   */
  public static AudioJobDialogLayBinding inflate(LayoutInflater inflater) {
    // the default component is read, but the binding is created with a null component
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * As with LayoutInflater, attachToRoot true adds the inflated tree to root, while false uses
   * root only for layout parameters.
   */
  public static AudioJobDialogLayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // the default component is read, but the binding is created with a null component
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static AudioJobDialogLayBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<AudioJobDialogLayBinding>inflateInternal(inflater, R.layout.audio_job_dialog_lay, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static AudioJobDialogLayBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<AudioJobDialogLayBinding>inflateInternal(inflater, R.layout.audio_job_dialog_lay, null, false, bindingComponent);
  }

  /**
   * The view must already be inflated from audio_job_dialog_lay, because the cast on the result
   * assumes a binding for this layout.
   */
  public static AudioJobDialogLayBinding bind(View view) {
    // the default component is read, but the binding is created with a null component
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static AudioJobDialogLayBinding bind(View view,
      Object bindingComponent) {
    return (AudioJobDialogLayBinding)bind(bindingComponent, view, R.layout.audio_job_dialog_lay);
  }
}
