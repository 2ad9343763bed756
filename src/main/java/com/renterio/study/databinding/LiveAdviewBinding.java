/*
 * Exposes the list, switch and title views of the live_adview layout, one AlbumContentView
 * variable, and static helpers that inflate or bind the layout. The variable is read through
 * getViewModel and written through the abstract setViewModel, whose subclass stores it. The
 * inflate and bind overloads all end in ViewDataBinding with the live_adview layout id.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pijiang.edu.R;

import album.ui.AlbumContentView;

public abstract class LiveAdviewBinding extends ViewDataBinding {
  // views
  public final RecyclerView rv;
  public final TextView tvSwitch;
  public final TextView tvTitle;
  // variables
  public AlbumContentView mViewModel;

  public LiveAdviewBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rv,
      TextView tvSwitch, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.tvSwitch = tvSwitch;
    this.tvTitle = tvTitle;
  }

  public AlbumContentView getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  public abstract void setViewModel(AlbumContentView viewModel);

  public static LiveAdviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  public static LiveAdviewBinding inflate(LayoutInflater inflater) {
    // Falls through to inflate(LayoutInflater, Object) with a null component. The result is a view
    // with no parent that is not attached.
    return inflate(inflater, null);
  }

  @Deprecated
  public static LiveAdviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object bindingComponent) {
    return ViewDataBinding.<LiveAdviewBinding>inflateInternal(inflater, R.layout.live_adview, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static LiveAdviewBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    return ViewDataBinding.<LiveAdviewBinding>inflateInternal(inflater, R.layout.live_adview, null, false, bindingComponent);
  }

  public static LiveAdviewBinding bind(View view) {
    return bind(view, null);
  }

  @Deprecated
  public static LiveAdviewBinding bind(View view, Object bindingComponent) {
    return (LiveAdviewBinding)bind(bindingComponent, view, R.layout.live_adview);
  }
}
