/*
 * Exposes the subject-title view of the learning_class_detail_subject layout, plus static entry
 * points that inflate or bind it. Each inflate overload funnels into
 * ViewDataBinding.inflateInternal with that layout id. Where the caller gives none, it fills in a
 * null binding component, a null parent or false for attach. bind reaches ViewDataBinding.bind the
 * same way.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

public abstract class LearningClassDetailSubjectBinding extends ViewDataBinding {
  // views
  public final TextView tvSubjectTitle;

  public LearningClassDetailSubjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvSubjectTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once here; the subclass supplies the TextView it found in slot 1.
    this.tvSubjectTitle = tvSubjectTitle;
  }

  public static LearningClassDetailSubjectBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  public static LearningClassDetailSubjectBinding inflate(LayoutInflater inflater) {
    // Routes to the two-argument overload below, so the result has no parent and is not attached.
    return inflate(inflater, null);
  }

  @Deprecated
  public static LearningClassDetailSubjectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object bindingComponent) {
    return ViewDataBinding.<LearningClassDetailSubjectBinding>inflateInternal(inflater, R.layout.learning_class_detail_subject, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static LearningClassDetailSubjectBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    return ViewDataBinding.<LearningClassDetailSubjectBinding>inflateInternal(inflater, R.layout.learning_class_detail_subject, null, false, bindingComponent);
  }

  public static LearningClassDetailSubjectBinding bind(View view) {
    return bind(view, null);
  }

  @Deprecated
  public static LearningClassDetailSubjectBinding bind(View view, Object bindingComponent) {
    return (LearningClassDetailSubjectBinding)bind(bindingComponent, view, R.layout.learning_class_detail_subject);
  }
}
