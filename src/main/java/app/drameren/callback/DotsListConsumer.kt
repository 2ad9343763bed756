/*
 * Adds each dot from a delivered list to the held page's view, in list order.
 */
package app.drameren.callback

import com.renterio.study.module.drameren.model.OriginDotInfo
import com.renterio.study.module.drameren.ui.DrameRenReadyActivity

class DotsListConsumer(
    private val pageHolder: DrameRenReadyActivity.DrameRenPagerAdapter.PageItem
) : (List<OriginDotInfo>) -> Unit {
    override fun invoke(p1: List<OriginDotInfo>) {
        p1.forEach { dot -> pageHolder.view.addDot(dot) }
    }
}
