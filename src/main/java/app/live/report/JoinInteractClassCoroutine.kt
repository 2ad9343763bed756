/*
 * Joins the interactive class via the server, awaits the reply and posts it to
 * interactiveJoinInfo.
 */
package app.live.report

import app.error.ServerApi
import app.util.awaitFlowable
import com.renterio.study.module.live.viewmodel.LiveViewModel

/**
 * A null id is passed on unchanged.
 */
suspend fun LiveViewModel.joinInteractClassInfoCoroutine(interactClassId : Long?){
    val liveInteractiveJoinClassInfoDTO =
        ServerApi.getInstance().joinInteractiveClass(interactClassId).awaitFlowable()
    interactiveJoinInfo.postValue(liveInteractiveJoinClassInfoDTO)
}
