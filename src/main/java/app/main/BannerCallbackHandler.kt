/*
 * Forwards each banner to the wrapped callback; with a null callback, the call does nothing.
 */
package app.main

import com.renterio.study.data.dto.HomeBannerDTO

/**
 * function 处理又条件才调用的lambda.
 */
class BannerCallbackHandler(private val callback: ((HomeBannerDTO) -> Unit)?) : (HomeBannerDTO) -> Unit {
    override fun invoke(dto: HomeBannerDTO) {
        callback?.invoke(dto)
    }
}
