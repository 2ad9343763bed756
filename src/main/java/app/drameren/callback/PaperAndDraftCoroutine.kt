/*
 * Fetches a paper's page images, then fetches the origin dots of each listed page one after
 * another and stores them in the view model by pageKey. paperImages is set on the view model
 * before onResult in every path, so the callback can read it there.
 */
package app.drameren.callback

import app.error.ServerApi
import app.util.awaitFlowable
import com.renterio.study.module.drameren.model.IntelligencePaperImagesDTO

// Loads the paper images, then caches the origin dots of every page by its page key
suspend fun paperAndDraftCoroutine(
    viewModel: DrameRenViewModel,
    termId: Long,
    paperId: Long,
    pageIndex: Long,
    onResult: (IntelligencePaperImagesDTO?) -> Unit
) {
    val paperImages = ServerApi.getInstance().getIntelligencePaperImage(
        termId, paperId, pageIndex
    ).awaitFlowable()
    // This is cleared before the null checks, so a null result or a null imagesInfo leaves no dots
    // from an earlier paper.
    viewModel.dotsByPageKey.clear()

    if (paperImages == null) {
        viewModel.paperImages = paperImages
        onResult(paperImages) // 将实体类传递给回调
        return
    }

    val imagesInfo = paperImages.imagesInfo
    if (imagesInfo == null) {
        viewModel.paperImages = paperImages
        onResult(paperImages) // 将实体类传递给回调
        return
    }

    // Requests use the termId and paperId from the response rather than the arguments. Pages that
    // share a key overwrite earlier entries.
    for (image in imagesInfo) {
        val dots = ServerApi.getInstance().listOriginDotsByPage(
            paperImages.termId, paperImages.paperId, image.pageIndex
        ).awaitFlowable()
        viewModel.dotsByPageKey[viewModel.pageKey(image.sectionId, image.bookId, image.pageId)] = dots
    }
    viewModel.paperImages = paperImages
    onResult(paperImages) // 将实体类传递给回调
}
