/*
 * Holds the twenty views of the learning_class_detail_lay layout: text views for class, category,
 * live time, homework and submit count, and action texts for the preview and after-class cards. It
 * also holds several image buttons, card and button containers and a Space. It provides static
 * factories that inflate that layout or attach to a view already inflated from it. No model
 * variable is declared, so the screen code sets these views itself. The short inflate and bind
 * overloads pass a null component to the deprecated ones, which give
 * R.layout.learning_class_detail_lay to ViewDataBinding.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renterio.android_framework.widget.quick.QLinearLayout;
import com.renterio.study.widget.DrawableTextView;
import com.pijiang.edu.R;

public abstract class LearningClassDetailLayBinding extends ViewDataBinding {
  @NonNull
  public final TextView afterCardsAction;

  /**
   * A QLinearLayout from the framework widget package, not a plain LinearLayout, so its own API is
   * available through this field.
   */
  @NonNull
  public final QLinearLayout afterCardsLay;

  /**
   * Two fields, buttonLay and unitCardsLay, are ConstraintLayout containers, and their children
   * are also exposed as separate fields.
   */
  @NonNull
  public final ConstraintLayout buttonLay;

  @NonNull
  public final TextView classReport;

  @NonNull
  public final LinearLayout classStateLay;

  @NonNull
  public final TextView goToSchool;

  @NonNull
  public final TextView handHomework;

  @NonNull
  public final ImageView ivCorrectionIcon;

  @NonNull
  public final ImageView ivExp;

  @NonNull
  public final ImageView lockBtn;

  /**
   * Typed as the app's DrawableTextView, so its extra methods can be called without a cast.
   */
  @NonNull
  public final DrawableTextView playBackStat;

  @NonNull
  public final TextView previewCardsAction;

  @NonNull
  public final QLinearLayout previewCardsLay;

  /**
   * A Space view draws nothing and only takes up room in the layout; changing its visibility or
   * size shifts the views around it.
   */
  @NonNull
  public final Space spaceCount;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvHomework;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final TextView tvSubmitCount;

  @NonNull
  public final ConstraintLayout unitCardsLay;

  /**
   * The twenty views arrive in name order and are each stored once in a final field. The base
   * constructor gets only the component, root and observed-field count.
   */
  public LearningClassDetailLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView afterCardsAction, QLinearLayout afterCardsLay, ConstraintLayout buttonLay,
      TextView classReport, LinearLayout classStateLay, TextView goToSchool, TextView handHomework,
      ImageView ivCorrectionIcon, ImageView ivExp, ImageView lockBtn, DrawableTextView playBackStat,
      TextView previewCardsAction, QLinearLayout previewCardsLay, Space spaceCount,
      TextView tvCategory, TextView tvClass, TextView tvHomework, TextView tvLiveTime,
      TextView tvSubmitCount, ConstraintLayout unitCardsLay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.afterCardsAction = afterCardsAction;
    this.afterCardsLay = afterCardsLay;
    this.buttonLay = buttonLay;
    this.classReport = classReport;
    this.classStateLay = classStateLay;
    this.goToSchool = goToSchool;
    this.handHomework = handHomework;
    this.ivCorrectionIcon = ivCorrectionIcon;
    this.ivExp = ivExp;
    this.lockBtn = lockBtn;
    this.playBackStat = playBackStat;
    this.previewCardsAction = previewCardsAction;
    this.previewCardsLay = previewCardsLay;
    this.spaceCount = spaceCount;
    this.tvCategory = tvCategory;
    this.tvClass = tvClass;
    this.tvHomework = tvHomework;
    this.tvLiveTime = tvLiveTime;
    this.tvSubmitCount = tvSubmitCount;
    this.unitCardsLay = unitCardsLay;
  }

  @NonNull
  public static LearningClassDetailLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is read, yet null is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // A null component is forwarded, so root and attachToRoot alone decide placement.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static LearningClassDetailLayBinding inflate(@NonNull LayoutInflater inflater) {
    // the default component is read, yet null is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Inflates with no parent and without attaching, via the (inflater, Object) overload.
    return inflate(inflater, null);
  }

  @NonNull
  public static LearningClassDetailLayBinding bind(@NonNull View view) {
    // the default component is read, yet null is passed on
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Delegates to bind(View, Object) with a null component.
    return bind(view, null);
  }

  @NonNull
  @Deprecated
  public static LearningClassDetailLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates learning_class_detail_lay into root, attaching it only when attachToRoot is true,
    // and returns its binding.
    return ViewDataBinding.<LearningClassDetailLayBinding>inflateInternal(inflater, R.layout.learning_class_detail_lay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LearningClassDetailLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot is false, so the caller places the returned root itself.
    return ViewDataBinding.<LearningClassDetailLayBinding>inflateInternal(inflater, R.layout.learning_class_detail_lay, null, false, component);
  }

  @NonNull
  @Deprecated
  public static LearningClassDetailLayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from learning_class_detail_lay.
    return (LearningClassDetailLayBinding)bind(component, view, R.layout.learning_class_detail_lay);
  }
}
