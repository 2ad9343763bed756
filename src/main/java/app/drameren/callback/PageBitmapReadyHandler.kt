/*
 * Once a page's background bitmap loads, it resets that page view's paper size and layout flag and
 * sets the image. It then redraws the dots: first those cached in the view model under the page's
 * key, then those from a fetch through DrameRenStatObserver, which DotsListConsumer adds.
 */
package app.drameren.callback

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import app.drameren.FetchDotsAction
import app.drameren.DrameRenStatObserver
import com.renterio.study.module.drameren.ui.DrameRenReadyActivity

class PageBitmapReadyHandler(
    private val readyView: DrameRenReadyActivity.DrameRenPagerAdapter,
    private val pageItem: DrameRenReadyActivity.DrameRenPagerAdapter.PageItem
) : (Bitmap?) -> Unit {

    override fun invoke(it: Bitmap?) {
        // A null bitmap leaves the view untouched and skips the fetch.
        if (it == null) return
        pageItem.view.also { view ->
            view.paperWidth = 210
            view.paperHeight = 297
            view.layoutDone = false
            view.backBitmap = it
            view.backImageView.background =
                BitmapDrawable(view.resources, it)

            (view.dots as ArrayList).clear()
            val viewModel = readyView.activity.viewModel
            viewModel.dotsByPageKey[viewModel.pageKey(pageItem.item.sectionId, pageItem.item.bookId, pageItem.item.pageId)]?.forEach { dot -> pageItem.view.addDot(dot) }
            DrameRenStatObserver.instance.uploadCachedDots(
                FetchDotsAction(
                    pageItem.item.sectionId,
                    pageItem.item.bookId,
                    pageItem.item.pageId,
                    callback = DotsListConsumer(pageItem)
                )
            )
        }
    }
}
