/*
 * Gives the audio-job screen typed access to its layout. The constructor stores each view the
 * subclass passes in as a public final field, and the view model field is written by the
 * subclass's setViewModel. Inflation and binding go through static helpers that end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_audio_job, using
 * a null component unless one is given. audioRecordItemLay is the project's own AudioItemView
 * type, so the layout must declare that class at that id for the subclass's cast to succeed.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.audio.job.dialog.AudioJobViewModel;

import com.renterio.study.module.learning.audio.AudioItemView;
import com.pijiang.edu.R;

/**
 * Binding base for layout activity_audio_job: eleven views with ids and an AudioJobViewModel
 * view model.
 */
public abstract class ActivityAudioJobBinding extends ViewDataBinding {
  public final AudioItemView audioRecordItemLay;

  public final LinearLayout bottomBtnLay;

  public final TextView click2Record;

  public final LinearLayout recordContainer;

  public final LinearLayout recordContainerLay;

  public final LinearLayout referenceLay;

  public final TextView tvChapter;

  public final TextView tvNext;

  public final TextView tvPre;

  public final TextView tvSubject;

  public final TextView tvSubmit;

  /**
   * Null until setViewModel is called; getViewModel returns whatever was last stored.
   */
  public AudioJobViewModel mViewModel;

  /**
   * Parameters are in alphabetical order of field name, not layout order; the subclass maps array
   * slots onto them.
   */
  public ActivityAudioJobBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AudioItemView audioRecordItemLay, LinearLayout bottomBtnLay, TextView click2Record,
      LinearLayout recordContainer, LinearLayout recordContainerLay, LinearLayout referenceLay,
      TextView tvChapter, TextView tvNext, TextView tvPre, TextView tvSubject, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioRecordItemLay = audioRecordItemLay;
    this.bottomBtnLay = bottomBtnLay;
    this.click2Record = click2Record;
    this.recordContainer = recordContainer;
    this.recordContainerLay = recordContainerLay;
    this.referenceLay = referenceLay;
    this.tvChapter = tvChapter;
    this.tvNext = tvNext;
    this.tvPre = tvPre;
    this.tvSubject = tvSubject;
    this.tvSubmit = tvSubmit;
  }

  public abstract void setViewModel(AudioJobViewModel viewModel);

  public AudioJobViewModel getViewModel() {
    return mViewModel;
  }

  public static ActivityAudioJobBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Passes a null component to the four-argument overload, which forwards root and attachToRoot
    // to inflateInternal.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ActivityAudioJobBinding inflate(LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Uses the two-argument route, which means no parent view and attachToRoot false.
    return inflate(inflater, null);
  }

  @Deprecated
  public static ActivityAudioJobBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityAudioJobBinding>inflateInternal(inflater, R.layout.activity_audio_job, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityAudioJobBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityAudioJobBinding>inflateInternal(inflater, R.layout.activity_audio_job, null, false, component);
  }

  public static ActivityAudioJobBinding bind(View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityAudioJobBinding bind(View view, Object component) {
    // Casts to this type after ViewDataBinding.bind resolves the binding for the
    // activity_audio_job layout over the given view.
    return (ActivityAudioJobBinding)bind(component, view, R.layout.activity_audio_job);
  }
}
