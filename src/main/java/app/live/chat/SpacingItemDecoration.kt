package app.live.chat

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util2.ScreenUtils

/**
 * 自定义的列表项装饰类，用于为项目添加间距。
 * 该类继承自 RecyclerView.ItemDecoration，用于控制 RecyclerView 中项之间的空白区域。
 */
class SpacingItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * 重写 getItemOffsets 方法来定义每个项的间距。
     * 该方法会在每个视图项的布局过程中被调用。
     *
     * @param outRect  用于设置项的边距（外边距），可以设置上下左右四个方向的边距。
     * @param view     当前的视图项。
     * @param parent   父级 RecyclerView。
     * @param state    当前 RecyclerView 的状态，包含一些布局信息。
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // 获取当前视图项的布局参数，并将其强制类型转换为 RecyclerView.LayoutParams
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams

        // 获取当前项的位置，如果是第一个项目，位置就是 0
        val position = layoutParams.viewAdapterPosition

        // 如果不是第一个项（position != 0），则在左侧添加一定的间距（10dp）
        // 这样可以确保除第一项外，所有其它项都在左侧有一定的间距
        if (position != 0) {
            // Every item except adapter position 0 gets a 10dp left gap, so spacing appears only
            // between items, never before the first one.
            outRect.left = ScreenUtils.dpToPx(10f) // 使用 dpToPx 方法将 dp 转换为像素
        }

    }
}
