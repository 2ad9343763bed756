/*
 * Lets the user rename the connected pen. onCreate adds a "保存" action to the title bar and limits
 * the name field with MaxBytesTextWatcher, which reports to NameLengthWatcher. It then asks the
 * pen for its current name with a 5000 timeout, and the reply is handled by NameReadCallback.
 */
package com.renterio.study.module.drameren.ui

import android.os.Bundle
import app.util2.MaxBytesTextWatcher
import app.base.BaseActivity
import app.drameren.callback.NameLengthWatcher
import app.drameren.callback.NameReadCallback
import app.drameren.callback.NameSaveAction
import app.drameren.callback.DrameRenViewModel
import com.renterio.study.databinding.ActivityDrameRenEditNameBinding
import com.pijiang.edu.R
import pen.comm2.PenCommAgent

class DrameRenEditNameActivity :
    BaseActivity<DrameRenViewModel, ActivityDrameRenEditNameBinding>() {

    val handler by lazy { PenCommAgent.getInstance(application) }
    override fun getLayoutId2() = R.layout.activity_smart_pen_edit_name

    override fun getTitleText() = "设备名称"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleBar?.setRightText("保存", 0, NameSaveAction(this))
        binding.cetName.addTextChangedListener(
            MaxBytesTextWatcher(
                binding.cetName,
                NameLengthWatcher(this), MAX_CHARACTER_LOGICAL_LENGTH
            )
        )
        handler.requestPenName(5000L, NameReadCallback(this))
    }

    companion object {
        /**
         * This is the limit that MaxBytesTextWatcher applies to the name field.
         */
        private const val MAX_CHARACTER_LOGICAL_LENGTH = 20
        const val DEFAULT_VALUE = 0
    }
}
