package app.live.report

import app.error.ServerApi
import app.util.awaitFlowable
import com.renterio.study.data.dto.VideoPauseAdDTO
import com.renterio.study.module.live.viewmodel.LiveViewModel

/**
 * 获取暂停广告
 */
suspend fun getPauseAd(viewModel: LiveViewModel, currentNewAdId: s1.t.c.o) {
    // The ad id is read from the passed holder's a field at call time.
    val ad = ServerApi.getInstance5().getVideoStopAd(currentNewAdId.a).awaitFlowable()
    viewModel.videoPauseAd.value = ad
}
