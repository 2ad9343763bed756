/*
 * Passes each banner unchanged to the wrapped non-null callback.
 */
package app.main

import com.renterio.study.data.dto.HomeBannerDTO

class BannerResultHandler(private val callback: (HomeBannerDTO) -> Unit) : (HomeBannerDTO) -> Unit {
    override fun invoke(dto: HomeBannerDTO) {
        callback(dto)
    }
}
