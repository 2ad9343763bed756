/*
 * Logs the user ID together with the state's mute flag, then forwards the ForbiddenState unchanged
 * to the optional callback; with no callback it only logs.
 */
package com.renterio.study.module.live.viewmodel

import app.res.AppUtils

class ForbiddenStateCallback(
    private val userId: String,
    private val callback: ((LiveViewModel.ForbiddenState) -> Unit)?
) : Function1<LiveViewModel.ForbiddenState, Unit> {

    override fun invoke(state: LiveViewModel.ForbiddenState) {
        AppUtils.log("LiveViewModel", "userId:${this.userId} onNext isForbiddend:${state.mute}")
        callback?.invoke((state))
    }

}
