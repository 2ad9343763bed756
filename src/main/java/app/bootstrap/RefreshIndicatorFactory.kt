package app.bootstrap

import android.content.Context
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter

/**
 * Smaller footer: its two indicator views are sized to 15dp.
 */
object RefreshIndicatorFactory : DefaultRefreshFooterCreator {
    /**
     * The arrow and progress views of the classic footer get the same 15dp width and height.
     */
    override fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter {
        return ClassicsFooter(context).setDrawableSize(15f)
    }
}
