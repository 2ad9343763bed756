/*
 * Declares the album-folder screen's bound views, the folder RecyclerView and the state view, and
 * the AlbumContentView model slot; ActivityAlbumDirBindingImpl finds the views and passes them in
 * through the constructor.
 */
package com.renterio.study.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import album.ui.AlbumContentView;

import com.renterio.android_framework.widget.CommonStateView;

/**
 * Binding base for layout activity_album_dir (the class was missing; written as its siblings are): the folder
 * list and the state view, with the AlbumContentView view model.
 */
public abstract class ActivityAlbumDirBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final CommonStateView stateView;

  /**
   * Written only through setViewModel; getViewModel returns it as last set, or null before that.
   */
  public AlbumContentView mViewModel;

  public ActivityAlbumDirBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, CommonStateView stateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.stateView = stateView;
  }

  public abstract void setViewModel(AlbumContentView viewModel);

  public AlbumContentView getViewModel() {
    return mViewModel;
  }
}
