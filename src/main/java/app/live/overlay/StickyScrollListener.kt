/*
 * Keeps a pinned header over a StickyRecyclerView in step with vertical scrolling. On each scroll
 * event it picks the sticky entry nearest at or before the first visible row. It swaps that
 * entry's view into the shared stickyContainer and shifts the container up as the next sticky
 * row's top reaches it. The isInContainer flags on stickyItems record which view the container
 * holds. When the list has no size yet, a StickyLayoutRequester is posted and the event ends
 * early.
 */
package app.live.overlay

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renterio.study.widget.StickyRecyclerView

/**
 * 粘性滚动监听器
 *
 * 负责在滚动过程中更新粘性容器的内容和位置：
 * 滚动时切换到对应当前位置的粘性项，
 * 并处理下一个粘性项的"推顶"效果
 */
class StickyScrollListener(private val stickyView: StickyRecyclerView) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        // 仅在垂直方向有滚动时处理，忽略水平滚动
        if (dy == 0) return
        // Guarantees an entry at position 0, inserted first; the lookups below assume stickyItems
        // is ordered by ascending position.
        if (stickyView.stickyItems.firstOrNull { it.position == 0 } == null) {
            val stickyItem = StickyRecyclerView.Sticky(0, TextView(stickyView.context))
            stickyView.stickyItems.add(0, stickyItem)
        }
        // With nothing visible this is RecyclerView.NO_POSITION (-1), so no entry matches and the
        // method returns.
        val pos = stickyView.mLayoutManager.findFirstVisibleItemPosition()
        // 找到位置 <= pos 的最后一个粘性项作为当前粘性项
        val stickyItem = stickyView.stickyItems.lastOrNull { it.position <= pos } ?: return
        if (!stickyItem.isInContainer) {
            // 切换当前粘性项：清空容器，放入新的 stickyView
            stickyView.stickyItems.forEach { item ->
                item.isInContainer = false
            }
            stickyView.stickyContainer.removeAllViews()
            stickyView.stickyContainer.addView(stickyItem.stickView)
            stickyItem.isInContainer = true

            // The width spec becomes EXACTLY the view's width and the height spec AT_MOST its
            // height minus vertical padding, so 1080×1920 with 20px top and bottom gives EXACTLY
            // 1080 and AT_MOST 1880.
            if (stickyView.width != 0 && stickyView.height != 0) {
                // StickyView 已有正确的尺寸，手动测量和布局粘性容器
                val widthSpec = View.MeasureSpec.makeMeasureSpec(stickyView.width, View.MeasureSpec.AT_MOST)
                val horizontalSpec = ViewGroup.getChildMeasureSpec(widthSpec, stickyView.paddingLeft + stickyView.paddingRight, stickyView.width)
                val heightSpec = View.MeasureSpec.makeMeasureSpec(stickyView.height, View.MeasureSpec.EXACTLY)
                val verticalSpec = ViewGroup.getChildMeasureSpec(heightSpec, stickyView.paddingTop + stickyView.paddingBottom, ViewGroup.LayoutParams.WRAP_CONTENT)
                stickyView.stickyContainer.measure(horizontalSpec, verticalSpec)
                val left = stickyView.stickyContainer.measuredWidth
                val height = stickyView.stickyContainer.measuredHeight
                stickyView.stickyContainer.layout(0, 0, left, height)
            } else {
                // StickyView 尚未测量，延迟请求重新布局
                stickyView.post(StickyLayoutRequester(stickyView))
                return
            }
        }

        stickyView.stickyContainer.y = 0f

        // 寻找紧随的下一个粘性项，处理"推顶"效果
        val nextSticky = stickyView.stickyItems.firstOrNull { it.position > pos } ?: return
        val nextView = stickyView.mLayoutManager.findViewByPosition(nextSticky.position) ?: return
        // A container 120px tall and a next row whose top is at 80 give translationY -40; a top of
        // 120 or more leaves the container in place.
        if (nextView.top < stickyView.stickyContainer.height) {
            // 下一个粘性项的顶部进入粘性容器区域时，向上推出当前粘性项
            val translationY = (nextView.top - stickyView.stickyContainer.height).toFloat()
            stickyView.stickyContainer.translationY = translationY
        }
    }
}
