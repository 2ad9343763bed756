/*
 * Gives typed access to the activity_caching_chapter_lesson layout. It holds final references to a
 * back ImageView, the chapterLessonList RecyclerView, a CommonStateView, a LinearLayout named
 * manageView and five TextViews, plus a slot for a CachingChapterLessonViewModel. All the static
 * inflate and bind overloads reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_caching_chapter_lesson and cast the result to this type. The subclass stores
 * the view model through setViewModel, and getViewModel returns it.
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

import app.study.course.ui.viewmodel.CachingChapterLessonViewModel;

public abstract class ActivityCachingChapterLessonBinding extends ViewDataBinding {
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
   * Null until setViewModel stores a value, and set back to null if null is passed.
   */
  public CachingChapterLessonViewModel mViewModel;

  public ActivityCachingChapterLessonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView back, RecyclerView chapterLessonList, TextView delete,
      TextView manage, LinearLayout manageView, TextView selectAll, CommonStateView stateView,
      TextView storageCapacity, TextView title) {
    // The base class gets the component, the root and a field count, which the concrete subclass
    // gives as 0.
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
  public static ActivityCachingChapterLessonBinding inflate(@NonNull LayoutInflater inflater) {
    // the default component is read, but null is passed on
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // A single null resolves to the (LayoutInflater, Object) overload: no parent, not attached.
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivityCachingChapterLessonBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Delegates to the four-argument overload with a null component. The root only supplies layout
    // params unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityCachingChapterLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast narrows the binding that inflateInternal returns for this layout id to the abstract
    // type.
    return (ActivityCachingChapterLessonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_caching_chapter_lesson, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCachingChapterLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return (ActivityCachingChapterLessonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_caching_chapter_lesson, null, false, component);
  }

  public static ActivityCachingChapterLessonBinding bind(@NonNull View view) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Forwards to the deprecated bind(View, Object) with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityCachingChapterLessonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to the inherited static ViewDataBinding.bind with this layout id to create the
    // binding for the given view.
    return (ActivityCachingChapterLessonBinding)bind(component, view, R.layout.activity_caching_chapter_lesson);
  }

  /**
   * Abstract; the concrete binding supplies the body.
   */
  public abstract void setViewModel(@Nullable CachingChapterLessonViewModel viewModel);

  @Nullable
  public CachingChapterLessonViewModel getViewModel() {
    return mViewModel;
  }
}
