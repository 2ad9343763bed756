/*
 * Shows the app version and opens the terms and privacy web pages, and holds a hidden
 * developer-mode switch. Taps on the version row are counted, and the count drops back to zero
 * three seconds after the latest tap. Once the count reaches 12, the next tap saves "true" under
 * the nonAccount scope instead of counting. On creation the saved flag is read asynchronously into
 * developerFunctionsEnabled.
 */
package com.renterio.study.module.mycenter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.renterio.study.databinding.ActivityAboutBinding
import com.pijiang.edu.R
import app.base.BaseActivity
import app.data.dao.AppKeyValueUtils
import app.data.dao.BoolParsingCallback
import app.mycenter.EmptyViewModel
import app.webview.share.H5Navigator
import app.res.AppUtils

class AboutActivity: BaseActivity<EmptyViewModel, ActivityAboutBinding>() {

    private var clickCount: Int = 0
    private var developerFunctionsEnabled = false // 标志：开发者模式是否开启

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.aboutVersion.setSubtext(AppUtils.getVersionName(this))
        binding.aboutVersion.onItemClickListener = this::onVersionClick
        binding.aboutService.onItemClickListener = this::onServiceClick
        binding.aboutPrivacy.onItemClickListener = this::onPrivacyClick

        val callback = BoolParsingCallback({ enabled ->
            developerFunctionsEnabled = enabled // 根据保存的值设置标志
        }, false)
        // The read completes later, so developerFunctionsEnabled holds false until the callback
        // runs.
        AppKeyValueUtils.getValueAsync(KEY_DEVELOPMENT_FUNCTIONS, callback, "nonAccount")
    }

    override val layoutId = R.layout.activity_about

    override fun getTitleText() = "关于"

    fun onVersionClick(view: View) {
        // Twelve quick taps bring the count to 12, and a thirteenth tap within three seconds saves
        // the flag. At 12 the count is no longer bumped and the pending reset is not cancelled, so
        // after three seconds it still returns to 0.
        if (clickCount == 12) {
            AppKeyValueUtils.saveValue(KEY_DEVELOPMENT_FUNCTIONS, "true", "nonAccount")

        } else {
            clickCount++

            // 3秒改回0
            view.removeCallbacks(resetClickCount)
            view.postDelayed(resetClickCount, 3000)
        }
    }

    /**
     * Held as one property so removeCallbacks can find the Runnable that was posted. A fresh
     * lambda on each tap would never match.
     */
    val resetClickCount = Runnable { clickCount = 0 }

    fun onServiceClick(view: View) {
        H5Navigator.open(this, "/my/terms")
    }

    fun onPrivacyClick(view: View) {
        H5Navigator.open(this, "/my/privacy")
    }

    companion object {
        const val KEY_DEVELOPMENT_FUNCTIONS = "key_developement_functions"

        // Opens the screen from its My-tab entry.
        fun startSelf(activity: Activity, route: String) {
            activity.startActivity(Intent(activity, AboutActivity::class.java))
        }
    }
}
