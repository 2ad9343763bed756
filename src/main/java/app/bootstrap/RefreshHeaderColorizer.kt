package app.bootstrap

import android.content.Context
import androidx.core.content.ContextCompat
import com.pijiang.edu.R
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * Applies the primary color to the refresh layout and creates its header.
 */
object RefreshHeaderColorizer : DefaultRefreshHeaderCreator {
    /**
     * Every header built here also recolors the layout, so the color applies to each refresh
     * layout that uses this creator.
     */
    override fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
        //全局设置（优先级最低）
        val smartLayout = layout as SmartRefreshLayout
        // The array holds one color; the layout passes it to its header and footer and stores it.
        val colors = intArrayOf(ContextCompat.getColor(smartLayout.context, R.color.normal_red))
        smartLayout.setPrimaryColors(*colors)
        return MaterialHeader(context)
    }
}
