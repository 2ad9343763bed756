/*
 * Firmware version check screen. onCreate wraps a RomUpdateTask for this activity in a Completable
 * and subscribes it with subscribeIoToMainEmpty, then gives the update button an empty click
 * listener. romUpdater is created from the application on first access.
 */
package com.renterio.study.module.drameren.ui

import android.os.Bundle
import app.base.BaseActivity
import app.drameren.callback.EmptyClickListener
import app.drameren.callback.RomUpdateTask
import app.drameren.callback.DrameRenViewModel
import app.util.subscribeIoToMainEmpty
import com.renterio.study.databinding.ActivityDramerenRomUpdateBinding
import com.pijiang.edu.R
import io.reactivex.Completable
import pen.comm2.PenCommAgent

/**
 * 固件升级
 */
class DrameRenRomUpdateActivity : BaseActivity<DrameRenViewModel, ActivityDramerenRomUpdateBinding>() {

    override fun getLayoutId2(): Int = R.layout.activity_drameren_rom_update
    override fun getTitleText(): String = "固件版本检查"

    val romUpdater by lazy { PenCommAgent.getInstance(application) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val task = Completable.fromAction(RomUpdateTask(this))
        task.subscribeIoToMainEmpty()

        binding.btnUpdate.setOnClickListener(EmptyClickListener.instance)
    }

    companion object {
        const val DEFAULT_STATE = 0

    }
}
