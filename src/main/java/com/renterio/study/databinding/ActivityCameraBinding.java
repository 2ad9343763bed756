/*
 * Holds the camera screen's views in final fields: the preview surface, the focus frame and its
 * prompt, four views around the frame, a guideline, and the capture and navigation controls. The
 * constructor only copies the views it is handed. The static inflate and bind methods all end in
 * the deprecated overloads, which give the activity_camera layout to the base class. The screen
 * object is typed as CameraBaseScreen; a subclass stores it in mViewModel and getViewModel returns
 * it.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

import app.learning.camera.CameraBaseScreen;

public abstract class ActivityCameraBinding extends ViewDataBinding {
  public final ImageView focuseFrame;

  public final TextView focusePrompt;

  public final Guideline guideLine;

  public final ImageView ivBack;

  public final TextView ok;

  public final TextView reTake;

  public final SurfaceView svPreview;

  public final ImageView switchCamera;

  public final ImageView takePhoto;

  public final View vBottom;

  public final View vLeft;

  public final View vRight;

  public final View vTop;

  /**
   * Holds the screen object itself, not a separate view model class. It is null until the
   * subclass's setViewModel runs.
   */
  public CameraBaseScreen mViewModel;

  public ActivityCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView focuseFrame, TextView focusePrompt, Guideline guideLine, ImageView ivBack,
      TextView ok, TextView reTake, SurfaceView svPreview, ImageView switchCamera,
      ImageView takePhoto, View vBottom, View vLeft, View vRight, View vTop) {
    // The base class must be built before the thirteen view fields are assigned. Each field is
    // final, so each one is set exactly once, here.
    super(_bindingComponent, _root, _localFieldCount);
    this.focuseFrame = focuseFrame;
    this.focusePrompt = focusePrompt;
    this.guideLine = guideLine;
    this.ivBack = ivBack;
    this.ok = ok;
    this.reTake = reTake;
    this.svPreview = svPreview;
    this.switchCamera = switchCamera;
    this.takePhoto = takePhoto;
    this.vBottom = vBottom;
    this.vLeft = vLeft;
    this.vRight = vRight;
    this.vTop = vTop;
  }

  public abstract void setViewModel(CameraBaseScreen viewModel);

  public CameraBaseScreen getViewModel() {
    return mViewModel;
  }

  public static ActivityCameraBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // the default component is read but not passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Delegates with a null component. When attachToRoot is false, root is used only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ActivityCameraBinding inflate(LayoutInflater inflater) {
    // the default component is read but not passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Inflates with no parent, so the returned hierarchy is not attached anywhere until the caller
    // adds it.
    return inflate(inflater, null);
  }

  public static ActivityCameraBinding bind(View view) {
    // the default component is read but not passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Wraps a view that has already been inflated from activity_camera instead of creating a new
    // one.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityCameraBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // This overload and the two below are where every entry point reaches the base class with the
    // activity_camera layout id.
    return ViewDataBinding.<ActivityCameraBinding>inflateInternal(inflater, R.layout.activity_camera, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityCameraBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityCameraBinding>inflateInternal(inflater, R.layout.activity_camera, null, false, component);
  }

  @Deprecated
  public static ActivityCameraBinding bind(View view, Object component) {
    // The base bind call returns a general binding, so the result is cast to this type before it
    // is returned.
    return (ActivityCameraBinding)bind(component, view, R.layout.activity_camera);
  }
}
