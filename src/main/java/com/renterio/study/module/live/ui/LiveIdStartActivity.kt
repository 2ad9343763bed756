/*
 * Shows the screen for typing in a live ID. On creation it attaches a start-button click listener
 * that receives this activity, a shared QR-code click listener, and a text watcher on the ID
 * field. It also focuses that field so typing can start at once.
 */
package com.renterio.study.module.live.ui

import android.os.Bundle
import app.base.BaseActivity
import app.live.chat.QrCodeClickListener
import app.live.chat.StartButtonClickListener
import app.live.chat.StartButtonTextWatcher
import app.live.report.LiveBaseViewModel
import com.renterio.study.databinding.ActivityLiveidStartBinding
import com.pijiang.edu.R

/**
 * 直播初始页面
 */
class LiveIdStartActivity : BaseActivity<LiveBaseViewModel, ActivityLiveidStartBinding>() {

    override fun getLayoutId2(): Int {
        return R.layout.activity_liveid_start
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.btnStart.setOnClickListener(StartButtonClickListener(this))
        binding.btnQccode.setOnClickListener(QrCodeClickListener)
        binding.etLiveId.requestFocus()
        binding.etLiveId.addTextChangedListener(StartButtonTextWatcher(this))
    }

    override fun usesTitleLayout(): Boolean = true


    override fun getTitleText(): String = "快速加入直播"

    companion object {
        const val defaultStatus = 0
    }
}
