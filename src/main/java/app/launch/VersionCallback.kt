package app.launch

import com.renterio.study.data.dto.MobileAppVersionDTO

class VersionCallback(private val callback: ((Any?) -> Unit)?) : (MobileAppVersionDTO) -> Unit {
        override fun invoke(t: MobileAppVersionDTO) {
            callback?.invoke(t.versionInfo)
        }
    }
