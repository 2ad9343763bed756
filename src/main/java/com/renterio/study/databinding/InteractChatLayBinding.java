/*
 * Holds the five views of the interact_chat_lay layout: a head ImageView, a PlayingBarView, a
 * LinearLayout, a name TextView and a TXCloudVideoView. It also offers static factories that
 * inflate that layout or attach to an existing view of it. No model variable is declared, so
 * callers drive these views directly. The non-deprecated overloads pass a null component to the
 * deprecated ones, which give R.layout.interact_chat_lay to ViewDataBinding.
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

import com.tencent.liteav.demo.play.view.PlayingBarView;
import com.pijiang.edu.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public abstract class InteractChatLayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final PlayingBarView pbv;

  @NonNull
  public final LinearLayout statueLay;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TXCloudVideoView videoView;

  /**
   * The views are passed in name order, which differs from their slot order in the view array.
   * Each is stored once in its final field.
   */
  public InteractChatLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHead, PlayingBarView pbv, LinearLayout statueLay, TextView tvName,
      TXCloudVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.pbv = pbv;
    this.statueLay = statueLay;
    this.tvName = tvName;
    this.videoView = videoView;
  }

  @NonNull
  public static InteractChatLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is read, yet null is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // A null component is forwarded, so root and attachToRoot alone decide placement.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static InteractChatLayBinding inflate(@NonNull LayoutInflater inflater) {
    // the default component is read, yet null is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Parentless inflation through the (inflater, Object) overload.
    return inflate(inflater, null);
  }

  @NonNull
  public static InteractChatLayBinding bind(@NonNull View view) {
    // the default component is read, yet null is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Delegates to bind(View, Object) with a null component.
    return bind(view, null);
  }

  @NonNull
  @Deprecated
  public static InteractChatLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates interact_chat_lay into root, attaching it only when attachToRoot is true, and
    // returns its binding.
    return ViewDataBinding.<InteractChatLayBinding>inflateInternal(inflater, R.layout.interact_chat_lay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static InteractChatLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot is false, so the caller adds the returned root to a hierarchy.
    return ViewDataBinding.<InteractChatLayBinding>inflateInternal(inflater, R.layout.interact_chat_lay, null, false, component);
  }

  @NonNull
  @Deprecated
  public static InteractChatLayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from interact_chat_lay.
    return (InteractChatLayBinding)bind(component, view, R.layout.interact_chat_lay);
  }
}
