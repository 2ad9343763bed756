/*
 * Spaces the items of a RecyclerView grid and paints the gaps between them. getItemOffsets stores
 * the span count of a GridLayoutManager or StaggeredGridLayoutManager in the shared spanCount
 * field. It resizes badly sized items into squares through calculateItemSize, then splits each
 * row's leftover width into left and right insets. It adds a header gap above the first row and
 * drops the gap below the last row. onDraw fills a spacing-wide strip below and to the right of
 * each visible child.
 */
package album.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing;
    public boolean includeEdge = false;
    public Paint dividerPaint;
    public int headerSpacing = 0;
    public boolean skipLast = false;
    public Context context;
    /**
     * Written by each getItemOffsets call and read by calculateItemSize, so calculateItemSize uses
     * the span count of the last item offset; it is -1 for any other layout manager.
     */
    public int spanCount = 0;

    public GridSpacingDecoration(Context context, int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.context = context;
        this.skipLast = false;
        this.headerSpacing = 0;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(Color.WHITE); // 设置为白色
        dividerPaint.setStyle(Paint.Style.FILL); // 设置为填充模式
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = layoutParams.getViewLayoutPosition();

        outRect.set(0, 0, 0, 0);

        // pos repeats position; pos picks the column below and position picks the row.
        int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if(layoutManager instanceof GridLayoutManager){
            spanCount = ((GridLayoutManager)layoutManager).getSpanCount();
        }
        else if(layoutManager instanceof StaggeredGridLayoutManager){
            spanCount = ((StaggeredGridLayoutManager)layoutManager).getSpanCount();
        }
        else {
            spanCount = -1;
        }

        int itemCount = parent.getAdapter().getItemCount();

        int viewWidthPx      = view.getLayoutParams().width;
        int viewHeightPx     = view.getLayoutParams().height;
        // Uses the shorter display side, so the same item size results in portrait and landscape.
        int screenWidthPx    = (context.getResources().getDisplayMetrics().widthPixels > context.getResources().getDisplayMetrics().heightPixels) ? context.getResources().getDisplayMetrics().heightPixels : context.getResources().getDisplayMetrics().widthPixels;
        int parentWidthPx    = screenWidthPx - (viewWidthPx * spanCount);

        // Layout sizes below zero are MATCH_PARENT or WRAP_CONTENT rather than pixels, and the
        // third test catches items too wide to leave room for the inner gaps. The fix writes a
        // square size into the view's own layout params.
        if(viewHeightPx < 0 || viewWidthPx < 0 || (includeEdge && parentWidthPx <= (spanCount-1) * spacing)) {
            // some item layed out wrong, fix item view size
            view.getLayoutParams().width  = calculateItemSize();
            view.getLayoutParams().height = calculateItemSize();
            viewWidthPx                   = view.getLayoutParams().width;
            parentWidthPx                 = screenWidthPx - (viewWidthPx * spanCount);
        }

        int edgeSpacing = includeEdge ? spacing : 0;

        // With a 1080 px screen, 3 spans, spacing 10 and includeEdge set, items become 346 px,
        // leftover is 42, itemSpacing 14 and itemOffset (42-20)/2-14 = -3. Columns 0, 1 and 2 get
        // left 10, 7, 4 and right 4, 7, 10, which gives 10 px edges and 11 px inner gaps.
        int itemSpacing = parentWidthPx / spanCount;
        int itemOffset  = spanCount > 1 ? (parentWidthPx - 2 * edgeSpacing) / (spanCount - 1) - itemSpacing : 0;

        int left  = edgeSpacing + itemOffset * (pos % spanCount);
        int right = itemSpacing - left;

        int top = 0;
        if (headerSpacing > 0) {
            RecyclerView.LayoutManager layoutManager2 = parent.getLayoutManager();
            boolean isFirstItem = false;

            if (layoutManager2 instanceof GridLayoutManager) {
                // First row means position below spanCount: with 3 spans, positions 0 to 2 get
                // headerSpacing, and staggered grids get no header gap.
                int row = position / spanCount + 1;
                isFirstItem = row == 1;
            } else if (layoutManager2 instanceof StaggeredGridLayoutManager) {
                // 处理 StaggeredGridLayoutManager
                isFirstItem = false;
            }

            top = isFirstItem ? headerSpacing : 0;
        }

        int bottom = spacing;
        // With skipLast false the last row gets no bottom gap; with skipLast true every row keeps
        // it.
        if (!this.skipLast) {
            int columns = spanCount;

            int totalItemCount = itemCount;
            RecyclerView.LayoutManager layoutManager2 = parent.getLayoutManager();

            boolean isLastRow = false;

            if (layoutManager2 instanceof GridLayoutManager) {
                int remainder = totalItemCount % columns;
                // For 7 items in 3 columns, remainder is 1 and there are 3 rows, so position 6
                // sits in row 3 and gets bottom 0 while positions 0 to 5 keep spacing.
                int rowNum = totalItemCount / columns + (remainder != 0 ? 1 : 0);
                int row = position / columns + 1;
                isLastRow = rowNum == row;
            } else if (layoutManager2 instanceof StaggeredGridLayoutManager) {
                // StaggeredGridLayoutManager: never treated as the last row
            }

            bottom = isLastRow ? 0 : spacing;
        } else {
            bottom = spacing;
        }


        outRect.set(left, top, right, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();

        // 遍历每个item，绘制分隔线
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

            // 计算水平分隔线的范围
            int dividerLeft = child.getLeft();
            int dividerRight = child.getRight();
            int dividerHorizontalTop = child.getBottom() + layoutParams.bottomMargin;
            int dividerHorizontalBottom = dividerHorizontalTop + spacing;

            // 绘制水平分隔线
            if (dividerPaint != null) {
                c.drawRect(dividerLeft, dividerHorizontalTop, dividerRight, dividerHorizontalBottom, dividerPaint);
            }

            // 计算垂直分隔线的范围
            int dividerTop = child.getTop();
            // The vertical strip runs spacing past the child's bottom so it also fills the corner
            // where the two strips meet.
            int dividerBottom = child.getBottom() + spacing;
            int dividerVerticalLeft = child.getRight() + layoutParams.rightMargin;
            int dividerVerticalRight = dividerVerticalLeft + spacing;

            // 绘制垂直分隔线
            if (dividerPaint != null) {
                c.drawRect(dividerVerticalLeft, dividerTop, dividerVerticalRight, dividerBottom, dividerPaint);
            }
        }



    }

    /**
     * Square item size: the shorter display side, minus the inner gaps and both edge gaps when
     * includeEdge is set, divided by spanCount. If spanCount is still 0 the division throws, the
     * catch prints it and 0 is returned.
     */
    public final int calculateItemSize() {
        int result = 0;

        try {
            int screenWidthPx = (context.getResources().getDisplayMetrics().widthPixels > context.getResources().getDisplayMetrics().heightPixels) ? context.getResources().getDisplayMetrics().heightPixels : context.getResources().getDisplayMetrics().widthPixels;

            int totalGridSpacing = (spanCount - 1) * spacing;

            if(includeEdge) {
                totalGridSpacing += spacing * 2;
            }

            result = (screenWidthPx - totalGridSpacing) / spanCount;
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }
}
