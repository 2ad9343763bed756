package app.live.report

import app.res.AppUtils

/**
 * 直播结束广告错误日志处理
 */
internal val LiveEndAdErrorLogger = { _: Throwable ->
    AppUtils.logError("LiveViewModel", "onError")
    Unit
}
