/*
 * Stand-in for PageIndicatorView (com.romandanylyk:pageindicatorview, not served by the registry): one dot per page
 * of the ViewPager it follows, the selected page's dot solid white and the others faint. The dot count follows the
 * pager's adapter; the selection follows page changes and setSelection().
 */
package com.rd;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class PageIndicatorView extends View {
    private static final int SELECTED_COLOR = 0xffffffff;
    private static final int UNSELECTED_COLOR = 0x33ffffff;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int radius;
    private final int padding;
    private int count;
    private int selection;
    private ViewPager viewPager;
    private PagerAdapter adapter;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateCount();
        }
    };

    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setSelection(position);
        }
    };

    private final ViewPager.OnAdapterChangeListener adapterListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(ViewPager pager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
            watchAdapter(newAdapter);
        }
    };

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // XML attributes are not read, so size, colors and animation stay fixed and the pager must
        // be set in code, unlike the library, which reads its piv_ attributes.
        float density = getResources().getDisplayMetrics().density;
        radius = (int) (3 * density + 0.5f);
        padding = (int) (8 * density + 0.5f);
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
            viewPager.removeOnAdapterChangeListener(adapterListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
            pager.addOnAdapterChangeListener(adapterListener);
            selection = pager.getCurrentItem();
        }
        watchAdapter(pager != null ? pager.getAdapter() : null);
    }

    public void setSelection(int position) {
        selection = Math.max(0, Math.min(position, count - 1));
        // The dot jumps at once; the library animates the change of selection.
        invalidate();
    }

    private void watchAdapter(PagerAdapter newAdapter) {
        if (adapter != null) adapter.unregisterDataSetObserver(dataSetObserver);
        adapter = newAdapter;
        if (adapter != null) adapter.registerDataSetObserver(dataSetObserver);
        updateCount();
    }

    private void updateCount() {
        count = adapter != null ? adapter.getCount() : 0;
        setSelection(selection);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int diameter = radius * 2;
        int width = count > 0 ? count * diameter + (count - 1) * padding : 0;
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(diameter + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int diameter = radius * 2;
        int contentWidth = count > 0 ? count * diameter + (count - 1) * padding : 0;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? SELECTED_COLOR : UNSELECTED_COLOR);
            canvas.drawCircle(x, y, radius, paint);
            x += diameter + padding;
        }
    }
}
