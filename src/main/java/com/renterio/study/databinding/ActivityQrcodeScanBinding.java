/*
 * Holds the views of the activity_qrcode_scan layout: a ZXingView scanner, a scanner line
 * ImageView, a back ImageView and a ConstraintLayout Guideline. It also holds an AppBase reference
 * typed as the view model. Subclasses pass the resolved views into the constructor and implement
 * setViewModel. The static inflate and bind methods return instances for
 * R.layout.activity_qrcode_scan by forwarding a null component to the deprecated overloads, which
 * call ViewDataBinding.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.pijiang.edu.R;

import app.base2.AppBase;

public abstract class ActivityQrcodeScanBinding extends ViewDataBinding {

    /**
     * A Guideline only positions other views inside the ConstraintLayout and draws nothing itself.
     */
    public final androidx.constraintlayout.widget.Guideline guideLine;

    public final ImageView ivBack;

    public final ImageView scannerLine;

    public final ZXingView scannerView;

    /**
     * Typed as AppBase rather than a screen-specific model; it stays null until setViewModel is
     * called.
     */
    public AppBase mViewModel;

    public ActivityQrcodeScanBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Guideline guideLine
        , ImageView ivBack
        , ImageView scannerLine
        , ZXingView scannerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideLine = guideLine;
        this.ivBack = ivBack;
        this.scannerLine = scannerLine;
        this.scannerView = scannerView;
    }

    public abstract void setViewModel(AppBase ViewModel);

    public AppBase getViewModel() {
        return mViewModel;
    }

    /**
     * attachToRoot true adds the inflated tree to root; false uses root only for layout
     * parameters.
     */
    public static ActivityQrcodeScanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static ActivityQrcodeScanBinding inflate(LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    /**
     * Binds an existing view inflated from activity_qrcode_scan instead of inflating a new one.
     */
    public static ActivityQrcodeScanBinding bind(View view) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static ActivityQrcodeScanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityQrcodeScanBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_qrcode_scan, root, attachToRoot, component);
    }
    @Deprecated
    public static ActivityQrcodeScanBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityQrcodeScanBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_qrcode_scan, null, false, component);
    }
    @Deprecated
    public static ActivityQrcodeScanBinding bind(View view, Object component) {
        return (ActivityQrcodeScanBinding)bind(component, view, R.layout.activity_qrcode_scan);
    }
}
