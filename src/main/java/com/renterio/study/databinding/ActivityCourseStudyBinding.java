/*
 * Gives typed access to the activity_course_study layout. It holds twenty-two final view
 * references, among them the player view, the courseList and downloadList RecyclerViews, a
 * ConstraintLayout named downloadWindow, a RadioGroup with RadioButtons p720 and p1080, and a
 * plain View named vHideDownload. It also holds two binding variables, a CourseStudyClickHandler
 * and a CourseStudyViewModel, each written through an abstract setter and read through a getter.
 * The static inflate and bind methods all reach ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_course_study and cast the result.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.pijiang.ui.CourseStudyActivity.CourseStudyClickHandler;
import com.pijiang.edu.R;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import app.study.course.ui.viewmodel.CourseStudyViewModel;

public abstract class ActivityCourseStudyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView cacheCount;

  @NonNull
  public final TextView cacheOrCancelAll;

  @NonNull
  public final ImageView collect;

  @NonNull
  public final TextView courseIntro;

  @NonNull
  public final RecyclerView courseList;

  @NonNull
  public final TextView courseName;

  @NonNull
  public final TextView curDefinition;

  @NonNull
  public final RadioGroup definitionOptions;

  @NonNull
  public final RecyclerView downloadList;

  @NonNull
  public final TextView downloadView;

  @NonNull
  public final ConstraintLayout downloadWindow;

  @NonNull
  public final ImageView liveCover;

  @NonNull
  public final RadioButton p1080;

  @NonNull
  public final RadioButton p720;

  @NonNull
  public final SuperPlayerView playerView;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView storageCapacity;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleView;

  @NonNull
  public final ImageView triangle;

  /**
   * Typed only as View, so callers get just View methods unless they cast it.
   */
  @NonNull
  public final View vHideDownload;

  /**
   * Null until setClick stores a handler; getClick returns the last one stored.
   */
  public CourseStudyClickHandler mClick;

  /**
   * Null until setViewModel stores a model; read back through getViewModel.
   */
  public CourseStudyViewModel mViewModel;

  /**
   * Parameters are sorted by name, so p1080 comes before p720 because '1' sorts before '7'. A
   * subclass must pass views in exactly this order. Many share a type (eight TextViews, five
   * ImageViews), so a swapped argument still compiles and only shows up as the wrong view.
   */
  public ActivityCourseStudyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, TextView cacheCount, TextView cacheOrCancelAll, ImageView collect,
      TextView courseIntro, RecyclerView courseList, TextView courseName, TextView curDefinition,
      RadioGroup definitionOptions, RecyclerView downloadList, TextView downloadView,
      ConstraintLayout downloadWindow, ImageView liveCover, RadioButton p1080, RadioButton p720,
      SuperPlayerView playerView, ImageView share, TextView storageCapacity, TextView title,
      LinearLayout titleView, ImageView triangle, View vHideDownload) {
    // Only base-class state goes up; every view is kept in this class's final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.cacheCount = cacheCount;
    this.cacheOrCancelAll = cacheOrCancelAll;
    this.collect = collect;
    this.courseIntro = courseIntro;
    this.courseList = courseList;
    this.courseName = courseName;
    this.curDefinition = curDefinition;
    this.definitionOptions = definitionOptions;
    this.downloadList = downloadList;
    this.downloadView = downloadView;
    this.downloadWindow = downloadWindow;
    this.liveCover = liveCover;
    this.p1080 = p1080;
    this.p720 = p720;
    this.playerView = playerView;
    this.share = share;
    this.storageCapacity = storageCapacity;
    this.title = title;
    this.titleView = titleView;
    this.triangle = triangle;
    this.vHideDownload = vHideDownload;
  }

  @NonNull
  public static ActivityCourseStudyBinding inflate(@NonNull LayoutInflater inflater) {
    // the default component is read, but null is passed on
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // The single null selects the (LayoutInflater, Object) overload: no parent, not attached.
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivityCourseStudyBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Forwards with a null component. With attachToRoot false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityCourseStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_course_study and returns the binding for it; the
    // cast narrows it to this type.
    return (ActivityCourseStudyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_course_study, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCourseStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return (ActivityCourseStudyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_course_study, null, false, component);
  }

  public static ActivityCourseStudyBinding bind(@NonNull View view) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Resolves to the deprecated bind(View, Object) with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityCourseStudyBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the inherited static ViewDataBinding.bind with this layout id to create the binding for
    // an inflated view.
    return (ActivityCourseStudyBinding)bind(component, view, R.layout.activity_course_study);
  }

  /**
   * Abstract, so the concrete binding decides whether storing a handler also schedules a rebind.
   */
  public abstract void setClick(@Nullable CourseStudyClickHandler click);

  @Nullable
  public CourseStudyClickHandler getClick() {
    return mClick;
  }

  /**
   * Abstract, like setClick; the concrete binding decides what else happens when the model is
   * stored.
   */
  public abstract void setViewModel(@Nullable CourseStudyViewModel viewModel);

  @Nullable
  public CourseStudyViewModel getViewModel() {
    return mViewModel;
  }
}
