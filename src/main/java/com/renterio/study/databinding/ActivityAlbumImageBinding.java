/*
 * Declares the typed binding for layout activity_album_image. It exposes the layout's RecyclerView
 * and TextView as public final fields and holds an AlbumContentView view model. The static inflate
 * and bind methods all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that
 * layout id, passing a null component when none is given, and cast the result back to this type.
 * The concrete subclass decides how the view model is stored.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import album.ui.AlbumContentView;

import com.pijiang.edu.R;

public abstract class ActivityAlbumImageBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final TextView tvAction;

  /**
   * Public, and written by the subclass's setViewModel; getViewModel returns it as is, so it is
   * null until a view model has been set.
   */
  public AlbumContentView mViewModel;

  public ActivityAlbumImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView tvAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvAction = tvAction;
  }

  public abstract void setViewModel(AlbumContentView viewModel);

  public AlbumContentView getViewModel() {
    return mViewModel;
  }

  public static ActivityAlbumImageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Delegates to the four-argument form with a null component, so root and attachToRoot pass
    // straight through to inflateInternal.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ActivityAlbumImageBinding inflate(LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Goes through the two-argument form, which inflates with no parent view and attachToRoot
    // false.
    return inflate(inflater, null);
  }

  @Deprecated
  public static ActivityAlbumImageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityAlbumImageBinding>inflateInternal(inflater, R.layout.activity_album_image, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityAlbumImageBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityAlbumImageBinding>inflateInternal(inflater, R.layout.activity_album_image, null, false, component);
  }

  public static ActivityAlbumImageBinding bind(View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityAlbumImageBinding bind(View view, Object component) {
    // Asks ViewDataBinding.bind for the activity_album_image binding over an already inflated view
    // and casts it to this type.
    return (ActivityAlbumImageBinding)bind(component, view, R.layout.activity_album_image);
  }
}
