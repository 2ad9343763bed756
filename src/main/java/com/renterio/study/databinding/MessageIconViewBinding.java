/*
 * Exposes the count TextView of the message_icon_view layout, plus static helpers to inflate or
 * bind it. The inflate overloads supply a null binding component, a null parent or false for
 * attach as needed, and end in ViewDataBinding.inflateInternal. bind ends in ViewDataBinding.bind
 * with the same layout id.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.pijiang.edu.R;

public abstract class MessageIconViewBinding extends ViewDataBinding {
  // views
  public final TextView tvCount;

  public MessageIconViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCount = tvCount;
  }

  public static MessageIconViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Forwards with a null binding component; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static MessageIconViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  public static MessageIconViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object bindingComponent) {
    return ViewDataBinding.<MessageIconViewBinding>inflateInternal(inflater, R.layout.message_icon_view, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static MessageIconViewBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    return ViewDataBinding.<MessageIconViewBinding>inflateInternal(inflater, R.layout.message_icon_view, null, false, bindingComponent);
  }

  public static MessageIconViewBinding bind(View view) {
    return bind(view, null);
  }

  @Deprecated
  public static MessageIconViewBinding bind(View view, Object bindingComponent) {
    // Casts whatever ViewDataBinding.bind returns for this layout id to this type.
    return (MessageIconViewBinding)bind(bindingComponent, view, R.layout.message_icon_view);
  }
}
