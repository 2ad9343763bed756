/*
 * Stand-in for SmartRefreshLayout 1.x's internal.InternalClassics (library not served): the shared body of
 * ClassicsHeader and ClassicsFooter. An arrow (a framework drawable) or, while working, a spinning progress
 * (androidx CircularProgressDrawable) sits left of a title that tells the state.
 */
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.scwang.smartrefresh.layout.api.RefreshInternal;

public abstract class InternalClassics<T extends InternalClassics<T>> extends RelativeLayout implements RefreshInternal {
    protected TextView mTitleText;
    protected ImageView mArrowView;
    protected ImageView mProgressView;
    protected CircularProgressDrawable mProgressDrawable;
    /**
     * Fixed at 500 ms in this stub, with no setter, unlike the library's setFinishDuration.
     */
    protected int mFinishDuration = 500;

    protected InternalClassics(Context context) {
        super(context);
        int size = dp2px(20);
        setPadding(0, size, 0, size);

        mArrowView = new ImageView(context);
        mArrowView.setImageResource(android.R.drawable.arrow_down_float);
        mProgressDrawable = new CircularProgressDrawable(context);
        mProgressDrawable.setStrokeWidth(dp2px(2));
        mProgressDrawable.setCenterRadius(dp2px(7));
        mProgressView = new ImageView(context);
        mProgressView.setImageDrawable(mProgressDrawable);
        mProgressView.setVisibility(View.GONE);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(16);

        LinearLayout center = new LinearLayout(context);
        center.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams lpArrow = new LinearLayout.LayoutParams(size, size);
        lpArrow.rightMargin = size;
        LinearLayout.LayoutParams lpProgress = new LinearLayout.LayoutParams(size, size);
        lpProgress.rightMargin = size;
        center.addView(mArrowView, lpArrow);
        center.addView(mProgressView, lpProgress);
        center.addView(mTitleText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams lpCenter = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpCenter.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(center, lpCenter);
        setAccentColor(0xff666666);
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    @Override
    public View getView() {
        return this;
    }

    /** Gives the arrow and the progress views the same width and height, in dp. */
    public T setDrawableSize(float dp) {
        ViewGroup.LayoutParams lpArrow = mArrowView.getLayoutParams();
        ViewGroup.LayoutParams lpProgress = mProgressView.getLayoutParams();
        lpArrow.width = lpArrow.height = dp2px(dp);
        lpProgress.width = lpProgress.height = lpArrow.width;
        mArrowView.setLayoutParams(lpArrow);
        mProgressView.setLayoutParams(lpProgress);
        return self();
    }

    /** The first color fills the background; the second (else white, or grey on white) draws text and icons. */
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length == 0) return;
        setBackgroundColor(colors[0]);
        setAccentColor(colors.length > 1 ? colors[1] : colors[0] == Color.WHITE ? 0xff666666 : Color.WHITE);
    }

    /**
     * Protected and void in this stub, while the library's setAccentColor is public and returns
     * the header or footer for chaining.
     */
    protected void setAccentColor(int color) {
        mTitleText.setTextColor(color);
        mArrowView.setColorFilter(color);
        mProgressDrawable.setColorSchemeColors(color);
    }

    /** Shows the title with the arrow turned by arrowRotation degrees, or with the spinning progress. */
    protected void showState(String title, float arrowRotation, boolean working) {
        mTitleText.setText(title);
        mArrowView.setRotation(arrowRotation);
        mArrowView.setVisibility(working ? View.GONE : View.VISIBLE);
        mProgressView.setVisibility(working ? View.VISIBLE : View.GONE);
        if (working) mProgressDrawable.start();
        else mProgressDrawable.stop();
    }

    protected int showFinished(String title) {
        mProgressDrawable.stop();
        mProgressView.setVisibility(View.GONE);
        mArrowView.setVisibility(View.GONE);
        mTitleText.setText(title);
        return mFinishDuration;
    }

    protected int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
