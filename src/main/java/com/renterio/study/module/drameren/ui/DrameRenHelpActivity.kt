/*
 * Shows the tutorial detail screen from the activity_drameren_help layout under the title "教程详情",
 * with no behaviour beyond BaseActivity's own setup.
 */
package com.renterio.study.module.drameren.ui

import android.os.Bundle
import app.base.BaseActivity
import app.drameren.callback.DrameRenViewModel
import com.renterio.study.databinding.ActivityDramerenHelpBinding
import com.pijiang.edu.R

class DrameRenHelpActivity :
    BaseActivity<DrameRenViewModel, ActivityDramerenHelpBinding>() {

    override fun getLayoutId2(): Int {
        return R.layout.activity_drameren_help
    }

    override fun getTitleText() = "教程详情"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
