/*
 * Holds typed references to twenty-five views of the learning_live_recent_for_calendar_lay layout,
 * plus static helpers that inflate or bind it. The constructor takes the views in alphabetical
 * field order and stores each in a public final field, so the references are fixed for the
 * binding's life. The inflate overloads fill in a null binding component, a null parent or false
 * for attach, and end in ViewDataBinding.inflateInternal. bind ends in ViewDataBinding.bind with
 * the same layout id.
 */
package com.renterio.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.renterio.android_framework.widget.quick.QLinearLayout;
import com.pijiang.edu.R;

public abstract class LearningLiveRecentForCalendarLayBinding extends ViewDataBinding {
	public final TextView afterCardsAction;
	public final QLinearLayout afterCardsLay;
	public final TextView beforeClassTest;
	public final ConstraintLayout buttonLay;
	public final TextView classReport;
	public final LinearLayout classStateLay;
	/**
	 * conslay has no entry in the subclass's id table; the subclass styles it on every rebind.
	 */
	public final ConstraintLayout conslay;
	public final LinearLayout contentLay;
	/**
	 * Declared as a plain View, so only View methods are available without a cast.
	 */
	public final View divider;
	/**
	 * The subclass fills this from slot 0, the layout's root.
	 */
	public final FrameLayout frame;
	public final TextView goToSchool;
	public final TextView handHomework;
	public final ImageView ivExp;
	public final TextView playBackStat;
	public final TextView previewCardsAction;
	public final QLinearLayout previewCardsLay;
	public final TextView previewHomework;
	/**
	 * A Space view, which takes up room in the layout but draws nothing.
	 */
	public final Space spaceCount;
	public final TextView tvCategory;
	public final TextView tvClass;
	public final TextView tvHomework;
	public final TextView tvLesson;
	public final TextView tvLiveTime;
	public final TextView tvSubmitCount;
	public final ConstraintLayout unitCardsLay;

	/**
	 * The twenty-five views arrive by position, and many share the type TextView. A caller that
	 * shifts one argument assigns the wrong view without any error.
	 */
	public LearningLiveRecentForCalendarLayBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView afterCardsAction, QLinearLayout afterCardsLay, TextView beforeClassTest, ConstraintLayout buttonLay, TextView classReport, LinearLayout classStateLay, ConstraintLayout conslay, LinearLayout contentLay, View divider, FrameLayout frame, TextView goToSchool, TextView handHomework, ImageView ivExp, TextView playBackStat, TextView previewCardsAction, QLinearLayout previewCardsLay, TextView previewHomework, Space spaceCount, TextView tvCategory, TextView tvClass, TextView tvHomework, TextView tvLesson, TextView tvLiveTime, TextView tvSubmitCount, ConstraintLayout unitCardsLay) {
		super(_bindingComponent, _root, _localFieldCount);
		this.afterCardsAction = afterCardsAction;
		this.afterCardsLay = afterCardsLay;
		this.beforeClassTest = beforeClassTest;
		this.buttonLay = buttonLay;
		this.classReport = classReport;
		this.classStateLay = classStateLay;
		this.conslay = conslay;
		this.contentLay = contentLay;
		this.divider = divider;
		this.frame = frame;
		this.goToSchool = goToSchool;
		this.handHomework = handHomework;
		this.ivExp = ivExp;
		this.playBackStat = playBackStat;
		this.previewCardsAction = previewCardsAction;
		this.previewCardsLay = previewCardsLay;
		this.previewHomework = previewHomework;
		this.spaceCount = spaceCount;
		this.tvCategory = tvCategory;
		this.tvClass = tvClass;
		this.tvHomework = tvHomework;
		this.tvLesson = tvLesson;
		this.tvLiveTime = tvLiveTime;
		this.tvSubmitCount = tvSubmitCount;
		this.unitCardsLay = unitCardsLay;
	}

	public static LearningLiveRecentForCalendarLayBinding inflate(LayoutInflater inflater, ViewGroup root,
																															boolean attachToRoot) {
		// Passes a null binding component to the deprecated four-argument overload.
		return inflate(inflater, root, attachToRoot, null);
	}

	public static LearningLiveRecentForCalendarLayBinding inflate(LayoutInflater inflater) {
		// Resolves to inflate(LayoutInflater, Object), which inflates with no parent and without
		// attaching.
		return inflate(inflater, null);
	}

	@Deprecated
	public static LearningLiveRecentForCalendarLayBinding inflate(LayoutInflater inflater, ViewGroup root,
																																boolean attachToRoot, Object bindingComponent) {
		return ViewDataBinding.<LearningLiveRecentForCalendarLayBinding>inflateInternal(inflater, R.layout.learning_live_recent_for_calendar_lay, root, attachToRoot, bindingComponent);
	}

	@Deprecated
	public static LearningLiveRecentForCalendarLayBinding inflate(LayoutInflater inflater, Object bindingComponent) {
		return ViewDataBinding.<LearningLiveRecentForCalendarLayBinding>inflateInternal(inflater, R.layout.learning_live_recent_for_calendar_lay, null, false, bindingComponent);
	}

	public static LearningLiveRecentForCalendarLayBinding bind(View view) {
		return bind(view, null);
	}

	@Deprecated
	public static LearningLiveRecentForCalendarLayBinding bind(View view, Object bindingComponent) {
		// Delegates to ViewDataBinding.bind with this layout id and casts the result to this type.
		return (LearningLiveRecentForCalendarLayBinding)bind(bindingComponent, view, R.layout.learning_live_recent_for_calendar_lay);
	}
}
