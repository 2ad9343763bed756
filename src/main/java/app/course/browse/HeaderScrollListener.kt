/*
 * Fades the home header from transparent to white over the first 79dp of scrolling. Once it is
 * fully white, the contact icon and search box switch to their dark variants. It acts only when
 * the first row is a type 1 banner, so without one the header keeps its current look.
 */
package app.course.browse

import android.animation.ArgbEvaluator
import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.pijiang.edu.R
import app.util2.ScreenUtils
import kotlin.math.abs

/**
 * 首页上滑渐变的监听
 */
class HeaderScrollListener(private val host: HomeFragment) : RecyclerView.OnScrollListener() {
    private val evaluator = ArgbEvaluator()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val dataList = host.homeAdapter.data
        if (!dataList.isNullOrEmpty() && dataList[0].itemType == 1) {
            var distance = recyclerView.computeVerticalScrollOffset()
            val maxDistance = ScreenUtils.dpToPx(79f)
            // Clamping keeps sc between 0 and 1. Example: if maxDistance were 200 px, an offset of
            // 100 gives sc 0.5, a half-opaque white, and any offset past 200 gives 1.
            if (distance > maxDistance) distance = maxDistance
            val sc = abs(1f * distance / maxDistance)
            if (sc >= 1) {
                host.binding.ivConsultUs.setBackgroundResource(R.drawable.ic_contact)
                host.binding.searchBack.setBackgroundResource(R.drawable.shape_home_search_gray)
            } else {
                host.binding.ivConsultUs.setBackgroundResource(R.drawable.ic_contact_white)
                host.binding.searchBack.setBackgroundResource(R.drawable.shape_home_search_white)
            }
            host.binding.firstPageHeadLay.setBackgroundColor(
                evaluator.evaluate(
                    sc,
                    Color.TRANSPARENT,
                    Color.WHITE
                ) as Int
            )
        }
    }
}
