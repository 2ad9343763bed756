/*
 * Declares the typed handle for the activity_play_cache_video layout. Its only view, a
 * SuperPlayerView, is exposed as a public final field alongside a bindable PlayCacheViewModel. The
 * static inflate and bind overloads all resolve to the library's inflateInternal or bind with this
 * layout's id. The variants without a component forward null. Subclasses implement setViewModel,
 * while getViewModel reads the shared mViewModel field.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import app.ui.pages.mine.cache.PlayCacheViewModel;

public abstract class ActivityPlayCacheVideoBinding extends ViewDataBinding {

  /**
   * Set by the subclass's setViewModel; null until then.
   */
  @Bindable
  public PlayCacheViewModel mViewModel;

  @NonNull
  public final SuperPlayerView playerView;

  /**
   * playerView is the whole layout: the subclass passes the mapped root here, so this field and
   * getRoot() refer to the same view.
   */
  public ActivityPlayCacheVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SuperPlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
  }

  public abstract void setViewModel(@Nullable PlayCacheViewModel viewModel);

  @Nullable
  public PlayCacheViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPlayCacheVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // the default component is read but not passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Resolves to the two-argument overload with a null component, inflating the layout without a
    // parent.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityPlayCacheVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns a detached tree that the caller must attach.
    return ViewDataBinding.<ActivityPlayCacheVideoBinding>inflateInternal(inflater, R.layout.activity_play_cache_video, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityPlayCacheVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is read but not passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Forwards to the four-argument overload with a null component, keeping the caller's parent
    // and attach choice.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityPlayCacheVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // If root is non-null it supplies layout parameters for the player view; attachToRoot decides
    // whether the view is also added to it.
    return ViewDataBinding.<ActivityPlayCacheVideoBinding>inflateInternal(inflater, R.layout.activity_play_cache_video, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityPlayCacheVideoBinding bind(@NonNull View view) {
    // the default component is read but not passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @NonNull
  @Deprecated
  public static ActivityPlayCacheVideoBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Succeeds only for a view that is the root of an activity_play_cache_video layout; the result
    // is cast to this binding type.
    return (ActivityPlayCacheVideoBinding)bind(bindingComponent, view, R.layout.activity_play_cache_video);
  }
}
