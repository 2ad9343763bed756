/*
 * curStatus 3 opens the update dialog with true and 2 with false. Any other status, or no version
 * info, goes straight to the home banner.
 */
package app.launch

import com.renterio.study.data.dto.VersionInfoDTO
import com.renterio.study.module.welcome.WelcomeActivity

internal class VersionCheckHandler(private val owner: WelcomeActivity) : (VersionInfoDTO?) -> Unit {
    override fun invoke(versionInfo: VersionInfoDTO?) {
        when {
            versionInfo != null && versionInfo.curStatus == 3 -> owner.showUpdateDialog(versionInfo, true)
            versionInfo != null && versionInfo.curStatus == 2 -> owner.showUpdateDialog(versionInfo, false)
            else -> owner.loadHomeBanner()
        }
    }
}
