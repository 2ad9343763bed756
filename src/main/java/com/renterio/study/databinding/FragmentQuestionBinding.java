/*
 * Holds the single FrameLayout container of the fragment_question layout plus a LiveViewModel
 * slot. It also offers static factories that inflate that layout or attach to a view already
 * inflated from it. The non-deprecated inflate and bind overloads pass a null component to the
 * deprecated ones, which call ViewDataBinding with R.layout.fragment_question. A subclass
 * implements setViewModel.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renterio.study.module.live.viewmodel.LiveViewModel;
import com.pijiang.edu.R;

public abstract class FragmentQuestionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentQuestionContainer;

  /**
   * Written directly by the subclass's setViewModel; getViewModel returns it unchanged, so it is
   * null before any model is set.
   */
  public LiveViewModel mViewModel;

  /**
   * Only one view is passed in, and it is stored once as the final container field.
   */
  public FragmentQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentQuestionContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentQuestionContainer = fragmentQuestionContainer;
  }

  /**
   * The implementation decides whether setting the model touches the views.
   */
  public abstract void setViewModel(@Nullable LiveViewModel viewModel);

  @Nullable
  public LiveViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is read, yet null is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // A null component is forwarded, so only root and attachToRoot shape the inflation.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // the default component is read, yet null is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Goes to the (inflater, Object) overload: no parent, no attachment.
    return inflate(inflater, null);
  }

  @NonNull
  public static FragmentQuestionBinding bind(@NonNull View view) {
    // the default component is read, yet null is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Uses bind(View, Object), keyed on fragment_question.
    return bind(view, null);
  }

  @NonNull
  @Deprecated
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_question into root, attaching it only when attachToRoot is true, and
    // returns its binding.
    return ViewDataBinding.<FragmentQuestionBinding>inflateInternal(inflater, R.layout.fragment_question, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot is false here, so the returned root view must be added to a
    // hierarchy by the caller.
    return ViewDataBinding.<FragmentQuestionBinding>inflateInternal(inflater, R.layout.fragment_question, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from fragment_question.
    return (FragmentQuestionBinding)bind(component, view, R.layout.fragment_question);
  }
}
