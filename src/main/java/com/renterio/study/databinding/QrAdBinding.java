/*
 * Declares the abstract binding for layout qr_ad, which exposes a single FitWidthImageView and has
 * no variables. The static inflate and bind methods all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id. The overloads without a component pass null: for
 * example, inflate(inflater) calls inflate(inflater, null), which picks the (LayoutInflater,
 * Object) overload and inflates with no parent.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renterio.study.widget.FitWidthImageView;
import com.pijiang.edu.R;

public abstract class QrAdBinding extends ViewDataBinding {
    @NonNull
    public final FitWidthImageView ivPic;

    public QrAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FitWidthImageView ivPic) {
        super(_bindingComponent, _root, _localFieldCount);
        // Set once in the constructor from the slot the subclass passes in.
        this.ivPic = ivPic;
    }

    @NonNull
    public static QrAdBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Reads a static field of the binding library; the value is not used.
        DataBindingComponent bindingDefaults = DataBindingUtil.getDefaultComponent();
        // Resolves to the four-argument overload with a null component.
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static QrAdBinding inflate(@NonNull LayoutInflater inflater) {
        // Reads a static field of the binding library; the value is not used.
        DataBindingComponent bindingDefaults = DataBindingUtil.getDefaultComponent();
        // A null second argument matches only the (LayoutInflater, Object) overload.
        return inflate(inflater, null);
    }
    @Deprecated @SuppressWarnings("deprecation")
    @NonNull
    public static QrAdBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // With no parent and no attach, the caller must place the returned root itself.
        return (QrAdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.qr_ad, null, false, bindingComponent);
    }
    @Deprecated @SuppressWarnings("deprecation")
    @NonNull
    public static QrAdBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // The same qr_ad layout id is used as in the other overloads; only parent and attach
        // handling differ.
        return (QrAdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.qr_ad, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static QrAdBinding bind(@NonNull View view) {
        // Reads a static field of the binding library; the value is not used.
        DataBindingComponent bindingDefaults = DataBindingUtil.getDefaultComponent();
        // Wraps an already inflated view, passing a null component.
        return bind(view, null);
    }
    @Deprecated @SuppressWarnings("deprecation")
    public static QrAdBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The qr_ad id tells the library which layout's binding to build for this view.
        return (QrAdBinding)bind(bindingComponent, view, R.layout.qr_ad);
    }
}
