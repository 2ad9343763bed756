/*
 * Success screen that shows the device name passed in the "name" extra and wires the close and
 * entry buttons. The number given to DrameRenSuccessClickListener tells the two buttons apart.
 */
package com.renterio.study.module.drameren.ui

import android.os.Bundle
import com.renterio.study.databinding.ActivityDramerenSuccessBinding
import com.pijiang.edu.R
import app.base.BaseActivity
import app.drameren.callback.DrameRenViewModel
import unnamed.DrameRenSuccessClickListener

class DrameRenSuccessActivity : BaseActivity<DrameRenViewModel, ActivityDramerenSuccessBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Guard: with no intent the screen closes before any view is bound.
        if (intent == null) {
            finish()
            return
        }
        // Hidden here even though usesTitleLayout returns true.
        setTitleBarVisible(false)
        // Null when the extra is missing, which leaves the name text empty.
        val name = intent.getStringExtra("name")
        binding.tvName.text = name
        binding.ivClose.setOnClickListener(DrameRenSuccessClickListener(0, this))
        binding.btnEntry.setOnClickListener(DrameRenSuccessClickListener(1, this))
    }

    override fun getLayoutId2(): Int {
        return R.layout.activity_drameren_success
    }

    override fun usesTitleLayout(): Boolean {
        return true
    }

    override fun getTitleText(): String {
        return ""
    }
}
