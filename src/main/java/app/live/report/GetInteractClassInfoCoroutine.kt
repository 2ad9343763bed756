/*
 * Suspends until the server returns interactive class info for the live id, then publishes it on
 * the view model.
 */
package app.live.report

import app.error.ServerApi
import app.util.awaitFlowable
import com.renterio.study.module.live.viewmodel.LiveViewModel

/**
 * 获取互动课信息
 */
suspend fun getInteractClassInfo(viewModel: LiveViewModel, liveId: Long?) {
    val info = ServerApi.getInstance5().getInteractiveClassInfo(liveId).awaitFlowable()
    viewModel.interactiveClassInfo.value = info
}
