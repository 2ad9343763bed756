package com.renterio.study.module.mycenter

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.renterio.study.databinding.ActivityAboutBinding
import com.pijiang.edu.R
import core.edu.app.base.BaseActivity
import app.data.dao.AppDatabaseProvider
import app.data.dao.BoolParsingCallback
import core.edu.app.data.local.ConfigStore
import core.edu.app.module.mycenter.AboutViewModel
import core.edu.app.util.subscribeOnUi
import app.res.AppUtils

class AboutActivity: BaseActivity<AboutViewModel, ActivityAboutBinding>() {

    /**
     * Counts taps on the version row. The count resets 3 seconds after the last tap.
     */
    private var clickCount: Int = 0
    private var developerFunctionsEnabled = false // 标志：开发者模式是否开启

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.aboutVersion.setSubtext(AppUtils.getVersionName(this))
        binding.aboutVersion.setOnItemClickListener(this::onVersionClick)
        binding.aboutService.setOnItemClickListener(this::onServiceClick)
        binding.aboutPrivacy.setOnItemClickListener(this::onPrivacyClick)

        // When the stored value is missing or fails to load, the callback falls back to false.
        val callback = BoolParsingCallback({ enabled ->
            developerFunctionsEnabled = enabled // 根据保存的值设置标志
        }, false)
        // The key is stored under "nonAccount" so the flag does not depend on which user is logged
        // in.
        val source = AppDatabaseProvider.instance().getValue(KEY_DEVELOPMENT_FUNCTIONS, "nonAccount")
        source.subscribeOnUi(ConfigStore.ValueConsumer(callback), ConfigStore.ErrorConsumer(callback))
    }

    override fun getLayoutId() = R.layout.activity_about

    override fun getTitleText() = "关于"

    fun onVersionClick(view: View) {
        // The first 12 quick taps only count up, so the 13th tap within the window writes "true".
        if (clickCount == 12) {
            AppDatabaseProvider.instance().putValue(KEY_DEVELOPMENT_FUNCTIONS, "nonAccount", "true")

        } else {
            clickCount++

            // 3秒改回0
            view.removeCallbacks(resetClickCount)
            view.postDelayed(resetClickCount, 3000)
        }
    }

    /**
     * This is a single shared Runnable, so removeCallbacks can find and cancel the earlier post.
     */
    val resetClickCount = Runnable { clickCount = 0 }

    fun onServiceClick(view: View) {
        startActivity(Intent(this, ServiceActivity::class.java))
    }

    fun onPrivacyClick(view: View) {
        startActivity(Intent(this, UserAgreementActivity::class.java))
    }

    companion object {
        const val KEY_DEVELOPMENT_FUNCTIONS = "key_developement_functions"
    }
}
