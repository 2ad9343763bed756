/*
 * Suspends until the server returns the live's initial info for the given id, then hands it to the
 * callback.
 */
package app.live.report

import app.error.ServerApi
import app.util.awaitFlowable
import com.renterio.study.data.dto.LiveTotalInfoDTO

/**
 * 获取直播基础信息
 */
suspend fun getLiveInfo(liveId: String, callback: (LiveTotalInfoDTO) -> Unit) {
    val liveInfo = ServerApi.getInstance5().getLiveInitInfo(liveId).awaitFlowable()
    callback(liveInfo)
}
