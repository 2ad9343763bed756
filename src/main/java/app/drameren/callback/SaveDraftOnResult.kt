/*
 * Runs after cached dots are uploaded, ignores the Boolean it receives, and saves the paper in a
 * main-scope coroutine. For each page image it queries the stored dots, posts any non-empty set as
 * grouped points, then passes them to saveDots.
 */
package app.drameren.callback

import app.error.ServerApi
import app.drameren.DrameRenStatObserver
import app.util.awaitFlowable
import app.util.awaitMaybe
import com.renterio.study.module.drameren.model.GroupDotInfoPO
import com.renterio.study.module.drameren.model.IntelligencePaperImagesDTO
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SaveDraftOnResult(
        private val paper: IntelligencePaperImagesDTO?,
        private val onFinished: ((Int) -> Unit)?
    ) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // Uploads the cached dots of every page, then reports 0 on success or -1 on failure
        MainScope().launch {
            try {
                // Nothing is sent when paper is null, submitFlag is false or imagesInfo is null,
                // yet onFinished still gets 0.
                paper?.takeIf { it.submitFlag }?.imagesInfo?.forEach { bookPageImage ->
                    DrameRenStatObserver.instance.queryOriginDots(
                        bookPageImage.sectionId,
                        bookPageImage.bookId,
                        bookPageImage.pageId
                    ).awaitMaybe()?.takeIf { it.isNotEmpty() }?.let {
                        // If create returns null the post is skipped, but the dots are still
                        // saved.
                        GroupDotInfoPO.create(paper!!.termId, it)?.run {
                            ServerApi.instance.addIntelligenceReplyPoints(this.toMap()).awaitFlowable()
                        }
                        DrameRenStatObserver.instance.saveDots(it)
                    }
                }
                onFinished?.invoke(0)
            } catch (e: Throwable) {
                // The first error ends the loop, so later pages are neither posted nor saved.
                onFinished?.invoke(-1)
            }
        }

    }
}
