/*
 * Logs the throwable's message, then calls the optional no-argument callback, which never sees the
 * throwable.
 */
package com.renterio.study.module.live.viewmodel

import app.res.AppUtils

class ErrorCallbackAdapter(
    private val callback: (() -> Unit)?
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        AppUtils.log("LiveViewModel", "onError Throwable:${e.message}")
        callback?.invoke()
    }

}
