/*
 * Suspends until the server returns the video pause ad for the id held in the shared LongRef, then
 * stores it in videoPauseAd.
 */
package app.live.report

import app.error.ServerApi
import app.util.awaitFlowable
import com.renterio.study.data.dto.VideoPauseAdDTO
import com.renterio.study.module.live.viewmodel.LiveViewModel
import kotlin.jvm.internal.Ref

/**
 * 获取暂停广告
 */
suspend fun getPauseAd(viewModel: LiveViewModel, currentNewAdId: Ref.LongRef) {
    val ad = ServerApi.getInstance5().getVideoStopAd(currentNewAdId.element)
.awaitFlowable()
    viewModel.videoPauseAd.value = ad
}
