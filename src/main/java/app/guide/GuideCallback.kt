package app.guide

import app.base3.App
import app.data.dao.AppKeyValueUtils
import app.res.AppUtils
import com.renterio.study.module.guide.GuideActivity

object GuideCallback : (String?) -> Unit {
    /**
     * Set when the guide is due; the main screen opens the guide once and clears it.
     */
    @JvmField
    var guidePending = false

    /**
     * Gets the guide version stored under key_guide_app_version (null when none is stored). The guide
     * is due when that is not this app version, e.g. on the first start or after an update; the
     * current version is stored at once, so the guide shows once per version.
     */
    override fun invoke(text: String?) {
        val logo = GuideActivity.startPage
        val version = AppUtils.getVersionName(App.getContext())
        if (text != version) {
            guidePending = true
            AppKeyValueUtils.saveValue("key_guide_app_version", version, "nonAccount")
        }
    }
}
