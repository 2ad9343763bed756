/*
 * Declares the typed binding for layout activity_album_image_view. It exposes seven views as
 * public final fields: a ViewPager, a ConstraintLayout bottom bar, three ImageViews and two
 * TextViews, plus an AlbumContentView view model. The static inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.activity_album_image_view, and the bind overloads
 * end in ViewDataBinding.bind with the same id, using a null component when none is given. The
 * constructor takes the views in the order the subclass passes them, so that order and this
 * parameter list must change together.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import album.ui.AlbumContentView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.pijiang.edu.R;

public abstract class ActivityAlbumImageViewBinding extends ViewDataBinding {
  public final ConstraintLayout bottomBar;

  public final ImageView ivBack;

  public final ImageView ivDelete;

  public final ImageView ivIschecked;

  public final TextView tvAction;

  public final TextView tvCount;

  public final ViewPager viewPager;

  /**
   * Uses the same view model type as the album grid binding; it stays null until the subclass's
   * setViewModel stores one.
   */
  public AlbumContentView mViewModel;

  public ActivityAlbumImageViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bottomBar, ImageView ivBack, ImageView ivDelete,
      ImageView ivIschecked, TextView tvAction, TextView tvCount, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivIschecked = ivIschecked;
    this.tvAction = tvAction;
    this.tvCount = tvCount;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(AlbumContentView viewModel);

  public AlbumContentView getViewModel() {
    return mViewModel;
  }

  public static ActivityAlbumImageViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Passes a null component, so the three-argument form lands in the four-argument overload
    // annotated @Deprecated.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ActivityAlbumImageViewBinding inflate(LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Inflates with no parent view and attachToRoot false by way of the two-argument overload.
    return inflate(inflater, null);
  }

  @Deprecated
  public static ActivityAlbumImageViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityAlbumImageViewBinding>inflateInternal(inflater, R.layout.activity_album_image_view, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityAlbumImageViewBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityAlbumImageViewBinding>inflateInternal(inflater, R.layout.activity_album_image_view, null, false, component);
  }

  public static ActivityAlbumImageViewBinding bind(View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityAlbumImageViewBinding bind(View view,
      Object component) {
    // Looks up the binding for an already inflated view under the activity_album_image_view layout
    // id and casts it to this type.
    return (ActivityAlbumImageViewBinding)bind(component, view, R.layout.activity_album_image_view);
  }
}
