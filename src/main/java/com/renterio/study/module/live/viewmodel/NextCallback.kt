/*
 * Logs onNext under the LiveViewModel tag and forwards each item to the optional callback.
 */
package com.renterio.study.module.live.viewmodel

import app.res.AppUtils

class NextCallback(
    private val callback: ((Any) -> Unit)?
) : Function1<Any, Unit> {

    override fun invoke(obj: Any) {
        AppUtils.log("LiveViewModel", "onNext")
        callback?.invoke(obj)
    }

}
