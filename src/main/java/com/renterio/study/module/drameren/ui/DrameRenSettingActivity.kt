/*
 * Pen management screen that shows whether the pen is connected and reloads its details. It
 * observes a shared connection-state LiveData, toggles a warning on each change, and runs
 * PenInfoLoader as a Completable through subscribeIoToMainEmpty. The same load runs again on every
 * resume, so the details are refreshed even when the state has not changed. Each settings row gets
 * a listener; the number passed tells apart which row was tapped.
 */
package com.renterio.study.module.drameren.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.renterio.study.databinding.ActivityDramerenSettingBinding
import com.pijiang.edu.R
import app.base.BaseActivity
import app.drameren.PenStatus
import app.drameren.DrameRenStatObserver
import app.drameren.callback.DisconnectClickListener
import app.drameren.callback.PenInfoLoader
import app.drameren.callback.DrameRenViewModel
import app.util.subscribeIoToMainEmpty
import io.reactivex.Completable
import pen.comm2.PenCommAgent
import unnamed.DrameRenSettingClickListener

class DrameRenSettingActivity : BaseActivity<DrameRenViewModel, ActivityDramerenSettingBinding>() {

    val penAgent by lazy { PenCommAgent.getInstance(application) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to this activity's lifecycle, so updates arrive only while it is active and stop
        // when it is destroyed.
        DrameRenStatObserver.instance.recordState.observe(this, object : Observer<PenStatus> {
            override fun onChanged(penStat: PenStatus) {
                // The warning is visible whenever the reported status is not connected.
                binding.connectStatWarning.visibility = if (penStat.connected) View.GONE else View.VISIBLE
                val loadPenInfo = Completable.fromAction(PenInfoLoader(this@DrameRenSettingActivity))
                loadPenInfo.subscribeIoToMainEmpty()
            }
        })

        binding.spWork.setOnClickListener(DrameRenSettingClickListener(0, this))
        binding.tvDisconnect.setOnClickListener(DisconnectClickListener(this))
        binding.spName.setOnClickListener(DrameRenSettingClickListener(1, this))
        binding.spVersion.setOnClickListener(DrameRenSettingClickListener(2, this))

    }

    override fun onResume() {
        super.onResume()
        // Also reloads after returning from other screens, such as rename or version pages opened
        // from the rows.
        Completable.fromAction(PenInfoLoader(this)).subscribeIoToMainEmpty()
    }

    override fun getLayoutId2(): Int {
        return R.layout.activity_drameren_setting
    }

    override fun usesTitleLayout(): Boolean {
        return true
    }

    override fun getTitleText(): String {
        return "智能笔管理"
    }
}
