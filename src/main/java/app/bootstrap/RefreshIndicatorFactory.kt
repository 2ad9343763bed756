package app.bootstrap

import android.content.Context
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * Smaller footer: its two indicator views are sized to 15dp.
 */
object RefreshIndicatorFactory : DefaultRefreshFooterCreator {
    /**
     * The two views read as e and f are given the same 15f size, in width and height.
     */
    override fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter {
        val view = k.k.a.b.g.b(context)
        val arrowView = view.e
        val progressView = view.f
        var lp = arrowView.layoutParams
        var lp2 = progressView.layoutParams
        lp.width = k.k.a.b.l.b.a(15f)
        // Both views share the size computed once for the arrow view, so they always match.
        lp2.width = lp.width
        lp.height = k.k.a.b.l.b.a(15f)
        lp2.height = lp.height
        // The params are set back on each view so the new size is applied.
        arrowView.layoutParams = lp
        progressView.layoutParams = lp2
        return view
    }
}
