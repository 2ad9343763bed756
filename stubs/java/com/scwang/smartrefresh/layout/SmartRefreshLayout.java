/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout), which the registry does not
 * serve (the served 2.x kernel, io.github.scwang90:refresh-layout-kernel, is built against the old
 * android.support library and cannot load beside androidx). The pull-down gesture and its spinner are handed on to
 * androidx SwipeRefreshLayout, which wraps the first child of the layout (the content). Loading more starts when
 * the content is scrolled to its end, and shows the footer at the bottom until finishLoadMore(). The header is
 * kept for its colors only: the spinner stands for it.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    protected static DefaultRefreshHeaderCreator sHeaderCreator;
    protected static DefaultRefreshFooterCreator sFooterCreator;

    protected final SwipeRefreshLayout mSwipeLayout;
    protected View mContentView;
    protected RefreshHeader mRefreshHeader;
    protected RefreshFooter mRefreshFooter;
    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;
    protected int[] mPrimaryColors;
    protected boolean mEnableLoadMore = false;
    protected boolean mManualLoadMore = false;
    protected boolean mEnableAutoLoadMore = true;
    protected boolean mLoading;
    private final Runnable mHideFooter = () -> {
        if (mRefreshFooter != null && !mLoading) mRefreshFooter.getView().setVisibility(View.GONE);
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A pull that the swipe layout turns into a refresh calls the listener at once, when the finger is
        // lifted, rather than at the end of the spinner's animation.
        mSwipeLayout = new SwipeRefreshLayout(context) {
            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                boolean wasRefreshing = isRefreshing();
                boolean handled = super.onTouchEvent(ev);
                if (!wasRefreshing && isRefreshing()) onPulledDown();
                return handled;
            }

            @Override
            public void onStopNestedScroll(View target) {
                boolean wasRefreshing = isRefreshing();
                super.onStopNestedScroll(target);
                if (!wasRefreshing && isRefreshing()) onPulledDown();
            }
        };
        addView(mSwipeLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    /** The first child given in the layout is the content: it moves into the swipe layout. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is taken as content; the library also accepts a header and a footer
        // given as child views.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mSwipeLayout) {
                removeViewAt(i);
                mSwipeLayout.addView(child, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mContentView = child;
                child.setOnScrollChangeListener((v, x, y, oldX, oldY) -> autoLoadMore());
                break;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRefreshHeader == null && sHeaderCreator != null) {
            setRefreshHeader(sHeaderCreator.createRefreshHeader(getContext(), this));
        }
        if (mRefreshFooter == null && sFooterCreator != null) {
            setRefreshFooter(sFooterCreator.createRefreshFooter(getContext(), this));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mHideFooter);
        super.onDetachedFromWindow();
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        mRefreshHeader = header;
        if (header != null && mPrimaryColors != null) header.setPrimaryColors(mPrimaryColors);
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mRefreshFooter != null) removeView(mRefreshFooter.getView());
        mRefreshFooter = footer;
        if (footer != null) {
            View view = footer.getView();
            view.setVisibility(mLoading ? View.VISIBLE : View.GONE);
            addView(view, new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            if (mPrimaryColors != null) footer.setPrimaryColors(mPrimaryColors);
        }
        return this;
    }

    /** Colors the header, the footer and the spinner (with the first color). */
    public SmartRefreshLayout setPrimaryColors(int... primaryColors) {
        mPrimaryColors = primaryColors;
        if (mRefreshHeader != null) mRefreshHeader.setPrimaryColors(primaryColors);
        if (mRefreshFooter != null) mRefreshFooter.setPrimaryColors(primaryColors);
        if (primaryColors.length > 0) mSwipeLayout.setColorSchemeColors(primaryColors[0]);
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mSwipeLayout.setEnabled(enabled);
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    /**
     * With false, loading more never starts here, because there is no pull-up gesture; the library
     * then loads more on a pull up.
     */
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** A load-more listener turns loading more on, unless setEnableLoadMore was called. */
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (mSwipeLayout.isRefreshing()) {
            // The delay that onFinish returns is ignored and the spinner stops at once; the
            // library waits that long before closing the header.
            if (mRefreshHeader != null) mRefreshHeader.onFinish(this, true);
            mSwipeLayout.setRefreshing(false);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (mLoading) {
            mLoading = false;
            int delay = mRefreshFooter != null ? mRefreshFooter.onFinish(this, true) : 0;
            postDelayed(mHideFooter, delay);
        }
        return this;
    }

    private void onPulledDown() {
        // Both heights are the layout's own, where the library passes the header's height and its
        // drag limit.
        if (mRefreshHeader != null) mRefreshHeader.onStartAnimator(this, getHeight(), getHeight());
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
        else finishRefresh();
    }

    /** Starts loading more once the content, scrolled down, can scroll no further. */
    private void autoLoadMore() {
        if (!mEnableLoadMore || !mEnableAutoLoadMore || mLoading || mLoadMoreListener == null
                || mSwipeLayout.isRefreshing() || mContentView == null
                || !mContentView.canScrollVertically(-1) || mContentView.canScrollVertically(1)) {
            return;
        }
        mLoading = true;
        removeCallbacks(mHideFooter);
        if (mRefreshFooter != null) {
            mRefreshFooter.getView().setVisibility(View.VISIBLE);
            mRefreshFooter.onStartAnimator(this, getHeight(), getHeight());
        }
        mLoadMoreListener.onLoadMore(this);
    }
}
