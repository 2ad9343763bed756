/*
 * Logs onError under the LiveViewModel tag, then forwards the throwable to the optional callback,
 * if set.
 */
package com.renterio.study.module.live.viewmodel

import app.res.AppUtils

class ErrorCallback(
    private val callback: ((Throwable) -> Unit)?
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        AppUtils.log("LiveViewModel", "onError")
        callback?.invoke(e)
    }

}
