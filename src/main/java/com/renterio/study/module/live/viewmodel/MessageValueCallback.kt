/*
 * Adapts a TIM send result to Kotlin callbacks; on failure it calls errorCallback and drops the
 * code and description.
 */
package com.renterio.study.module.live.viewmodel

import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMValueCallBack
import kotlin.jvm.internal.Ref

class MessageValueCallback(
    private val callback: ((TIMMessage) -> Unit)?,
    private val ref: Ref.ObjectRef<TIMMessage>,
    private val errorCallback: (() -> Unit)?
) : TIMValueCallBack<TIMMessage> {

    override fun onError(code: Int, desc: String?) {
        errorCallback?.invoke()
    }

    override fun onSuccess(obj: TIMMessage?) {
        // Delivers whatever ref holds at success time and ignores the message the SDK passes in.
        callback?.invoke(this.ref.element)
    }
}
