/*
 * Unwraps versionInfo from a MobileAppVersionDTO and hands it, possibly null, to the optional
 * callback.
 */
package app.launch

import com.renterio.study.data.dto.MobileAppVersionDTO
import com.renterio.study.data.dto.VersionInfoDTO

class VersionCallback(private val callback: ((VersionInfoDTO?) -> Unit)?) : (MobileAppVersionDTO) -> Unit {
        override fun invoke(t: MobileAppVersionDTO) {
            callback?.invoke(t.versionInfo)
        }
    }
