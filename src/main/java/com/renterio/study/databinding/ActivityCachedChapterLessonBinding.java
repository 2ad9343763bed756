/*
 * Gives typed access to the activity_cached_chapter_lesson layout. It holds final references to a
 * back ImageView, the chapterLessonList RecyclerView, a CommonStateView, a LinearLayout named
 * manageView and five TextViews (title, manage, selectAll, delete, storageCapacity). It also has a
 * slot for a CachedChapterLessonViewModel. The static inflate and bind methods all lead to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id, and they cast the
 * result to this type. The view model is written by the subclass's setViewModel and read with
 * getViewModel.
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

import com.renterio.android_framework.widget.CommonStateView;
import com.pijiang.edu.R;

import app.study.course.ui.viewmodel.CachedChapterLessonViewModel;

public abstract class ActivityCachedChapterLessonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView chapterLessonList;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView manage;

  @NonNull
  public final LinearLayout manageView;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final CommonStateView stateView;

  @NonNull
  public final TextView storageCapacity;

  @NonNull
  public final TextView title;

  /**
   * Null until setViewModel stores a value; getViewModel returns it as stored.
   */
  public CachedChapterLessonViewModel mViewModel;

  public ActivityCachedChapterLessonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView back, RecyclerView chapterLessonList, TextView delete,
      TextView manage, LinearLayout manageView, TextView selectAll, CommonStateView stateView,
      TextView storageCapacity, TextView title) {
    // Only the base-class state goes up; the nine views are kept in this class's final fields, in
    // parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.chapterLessonList = chapterLessonList;
    this.delete = delete;
    this.manage = manage;
    this.manageView = manageView;
    this.selectAll = selectAll;
    this.stateView = stateView;
    this.storageCapacity = storageCapacity;
    this.title = title;
  }

  @NonNull
  public static ActivityCachedChapterLessonBinding inflate(@NonNull LayoutInflater inflater) {
    // the default component is read, but null is passed on
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // The lone null picks the (LayoutInflater, Object) overload, so the layout is inflated with no
    // parent and is not attached.
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivityCachedChapterLessonBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Takes the same path as the four-argument overload, with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityCachedChapterLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_cached_chapter_lesson and returns the binding for
    // it; the cast narrows it to this abstract type.
    return (ActivityCachedChapterLessonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_cached_chapter_lesson, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCachedChapterLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with no parent and attachToRoot false.
    return (ActivityCachedChapterLessonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_cached_chapter_lesson, null, false, component);
  }

  public static ActivityCachedChapterLessonBinding bind(@NonNull View view) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Goes through the deprecated bind(View, Object) with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityCachedChapterLessonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses the inherited static ViewDataBinding.bind with this layout id to create the binding for
    // a view that was already inflated.
    return (ActivityCachedChapterLessonBinding)bind(component, view, R.layout.activity_cached_chapter_lesson);
  }

  /**
   * Abstract; the concrete binding supplies the body.
   */
  public abstract void setViewModel(@Nullable CachedChapterLessonViewModel viewModel);

  @Nullable
  public CachedChapterLessonViewModel getViewModel() {
    return mViewModel;
  }
}
