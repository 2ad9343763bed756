/*
 * Holds a reference to the one ImageView in the dialog_question_audio layout and offers static
 * ways to get such a binding. The inflate overloads end in ViewDataBinding.inflateInternal with
 * this layout id, and the bind overloads end in ViewDataBinding.bind with a cast to this type. The
 * overloads without a component pass a null component to the deprecated ones.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

public abstract class DialogQuestionAudioBinding extends ViewDataBinding {
  public final ImageView ivAudioResult;

  /**
   * ivAudioResult comes from the subclass's bindings array, slot 1.
   */
  public DialogQuestionAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAudioResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAudioResult = ivAudioResult;
  }

  /**
   * Resolves to the two-argument Object overload, which inflates the layout with no parent and
   * does not attach it.
   */
  public static DialogQuestionAudioBinding inflate(LayoutInflater inflater) {
    // the default component is read, but the binding is created with a null component
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * attachToRoot true adds the inflated tree to root; false uses root only for layout parameters.
   */
  public static DialogQuestionAudioBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // the default component is read, but the binding is created with a null component
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static DialogQuestionAudioBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<DialogQuestionAudioBinding>inflateInternal(inflater, R.layout.dialog_question_audio, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static DialogQuestionAudioBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<DialogQuestionAudioBinding>inflateInternal(inflater, R.layout.dialog_question_audio, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated dialog_question_audio layout, because the result is
   * cast to this binding type.
   */
  public static DialogQuestionAudioBinding bind(View view) {
    // the default component is read, but the binding is created with a null component
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static DialogQuestionAudioBinding bind(View view,
      Object bindingComponent) {
    return (DialogQuestionAudioBinding)bind(bindingComponent, view, R.layout.dialog_question_audio);
  }
}
