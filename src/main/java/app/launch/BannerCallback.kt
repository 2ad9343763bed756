/*
 * Forwards each HomeBannerDTO to the optional callback; a null callback drops it.
 */
package app.launch

import com.renterio.study.data.dto.HomeBannerDTO

class BannerCallback(private val callback: ((HomeBannerDTO) -> Unit)?) : (HomeBannerDTO) -> Unit {
        override fun invoke(t: HomeBannerDTO) {
            callback?.invoke(t)
        }
    }
