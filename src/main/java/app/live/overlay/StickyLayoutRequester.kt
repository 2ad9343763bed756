package app.live.overlay

import com.renterio.study.widget.StickyRecyclerView

/**
 * 粘性布局请求器
 *
 * 由 StickyScrollListener.onScrolled() 在 StickyRecyclerView 尚未测量时创建，
 * 通过 View.post() 延迟请求粘性容器重新布局
 */
class StickyLayoutRequester(private val stickyView: StickyRecyclerView) : Runnable {
    /**
     * Runs on a later frame, after the sticky view has a size, so the container can be laid out.
     */
    override fun run() {
        stickyView.stickyContainer.requestLayout()
    }
}
