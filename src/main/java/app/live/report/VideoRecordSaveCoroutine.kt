/*
 * Sends scene, timing, speed and term fields with verify to saveVideoRecord, then replaces
 * lastReportTime with the reply's result.
 */
package app.live.report

import app.error.ServerApi
import app.util.awaitFlowable
import com.renterio.study.module.live.viewmodel.LiveViewModel
import kotlin.reflect.KProperty0

suspend fun LiveViewModel.videoRecordSaveCoroutine(verify : String) {
    // The old value goes out first.
    lastReportTime =
        ServerApi.getInstance().saveVideoRecord(
            sceneId,
            pendingSceneId,
            lastReportTime,
            lastInteractReportTime,
            playbackSpeed,
            verify,

            currentTermId
        ).awaitFlowable().result
}
