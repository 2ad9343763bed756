/*
 * Draws four vertical bars and, while started and visible, moves their tops up and down. onMeasure
 * derives each bar's length and starting top from the measured height. A Handler-posted runnable
 * then shifts every top by one fifth of its bar's length each 100 ms and calls invalidate. onDraw
 * fills each bar from its top down to the bottom edge. Attach, detach and visibility changes start
 * or stop the loop, and startAnimation clears any pending post first so only one loop runs.
 */
package com.tencent.liteav.demo.play.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class PlayingBarView extends View {

    private static final int    BAR_COUNTS  = 4;
    private static final long   ANIMATION_DURATION  = 100;
    private        int      mWidth;
    private        int      mHeight;
    private        Paint    mPaint;
    private        int      mPaintColor;
    private        boolean  mIsStarted  = false;
    /**
     * Current top y of each bar; a smaller value means a taller bar.
     */
    private        float[]  mTops       = new float[BAR_COUNTS];
    private        float[]  mBarLengths = new float[BAR_COUNTS];
    /**
     * Per bar, true means the top is moving down, so the bar shrinks.
     */
    private        boolean[] mIncreamentOfTops = new boolean[BAR_COUNTS];
    private        Handler  mHandler    = new Handler();
    private        Runnable mRunnable   = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < mTops.length; i++) {
                if (mIncreamentOfTops[i]) mTops[i] += mBarLengths[i] / 5;
                else mTops[i] -= mBarLengths[i] / 5;
                // 判断边界
                int top_min = (int) (mHeight - mBarLengths[i]);
                int top_max = mHeight;
                // The top may pass its range by one step before flipping. With height 100, bar 0
                // has length 25 and step 5, so its top goes 100, 95, …, 75, 70, then turns and
                // climbs back up to 105 before turning again.
                if (mTops[i] >top_max || mTops[i] < top_min) {
                    mIncreamentOfTops[i] = !mIncreamentOfTops[i];
                }
            }
            invalidate();
            // Reposts itself, so the loop keeps running until stopAnimation removes it.
            mHandler.postDelayed(this, ANIMATION_DURATION);
        }
    };

    public PlayingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint      = new Paint();
        mPaintColor = Color.parseColor("#025DFE");
        mPaint.setColor(mPaintColor);
    }

    private int measureSize(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // AT_MOST (wrap_content) yields 0, so the view needs an exact or unconstrained size to
        // show anything.
        if (specMode == MeasureSpec.UNSPECIFIED || specMode == MeasureSpec.EXACTLY) result = specSize;
        return result;
    }

    public boolean isAnimationed() {
        return mIsStarted;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int  width  = getMeasuredWidth();
        int  height = getMeasuredHeight();
        // Seven equal slots: the bars sit in slots 0, 2, 4 and 6 with gaps between them.
        float barWidth = width / 7f;
        for (int i = 0; i < BAR_COUNTS; i++) {
            float x0 = (i * 2) * barWidth;
            float x1 = x0 + 1 * barWidth;
            float y0 = height;
            float y1 = mTops[i];
            // When stopped, each bar is drawn at full length instead of at its animated top.
            if (!mIsStarted)  y1 = mHeight - mBarLengths[i];
            canvas.drawRect(x0, y1, x1, y0, mPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width  = measureSize(widthMeasureSpec);
        int height = measureSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // 更新View宽高
        mWidth  = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        // 更新柱状高度
        for (int i = 0; i < mTops.length; i++) {
            // The condition is always true for four bars, so each length is height*(i+1)/4; with
            // height 100 that gives 25, 50, 75 and 100. Even bars start at the bottom (top 100),
            // and odd bars start fully extended (tops 50 and 0). Every measure resets these
            // positions.
            mBarLengths[i] = mHeight - mHeight * (i <= BAR_COUNTS - 1 ? (3 - i) : 3) / 4f;
            if (i % 2 == 0) mTops[i] = mHeight;
            else mTops[i] = mHeight * (i <= BAR_COUNTS - 1 ? (3 - i) : 3) / 4f;
        }
    }

    public void setColor(int color) {
        mPaintColor = color;
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) startAnimation();
        else stopAnimation();
    }

    public void startAnimation() {
        stopAnimation();
        mIsStarted = true;
        // The started flag is set even when hidden, but no tick is posted until
        // setVisibility(VISIBLE) calls this again.
        if(getVisibility() == VISIBLE) mHandler.postDelayed(mRunnable, ANIMATION_DURATION);
    }

    public void stopAnimation() {
        mIsStarted = false;
        mHandler.removeCallbacks(mRunnable);
    }

}
