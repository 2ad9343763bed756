/*
 * Debug screen for switching environments that keeps the selected API and H5 environments, both
 * starting at their release values; onCreate only runs the base setup.
 */
package com.quatetia

import android.os.Bundle

import app.base.BaseActivity
import app.debug.AppDebugViewModel
import app.debug.Environment

import com.renterio.study.databinding.ActivityAppDebugBinding
import com.pijiang.edu.R

class AppDebugActivity : BaseActivity<AppDebugViewModel, ActivityAppDebugBinding>() {

    override fun getLayoutId2() = R.layout.activity_app_debug

    override fun getTitleText() = "环境切换"
    var apiEnv = Environment.API_RELEASE
    var h5Env = Environment.H5_RELEASE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

}
