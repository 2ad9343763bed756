/*
 * The throwable is dropped, so the callback sees a failure just as an absent banner.
 */
package app.main

import com.renterio.study.data.dto.HomeBannerDTO

/**
 * function 出错时以 null 调用回调.
 */
class BannerErrorHandler(private val callback: (HomeBannerDTO?) -> Unit) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        callback(null)
    }
}
