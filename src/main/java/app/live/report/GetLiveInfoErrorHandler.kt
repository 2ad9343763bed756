/*
 * Passes an API error's message to the optional failure callback, or a fixed fallback text when
 * the message is null.
 */
package app.live.report

import app.error.ApiException

/**
 * 获取直播信息错误处理
 */
internal class GetLiveInfoErrorHandler(private val onFailure: ((String?) -> Unit)?) :
    Function1<ApiException, Unit> {
    override fun invoke(e: ApiException) {
        onFailure?.invoke(e.message ?: "获取直播信息失败")
    }
}
