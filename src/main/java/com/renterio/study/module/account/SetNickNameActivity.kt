/*
 * Shows the nickname setup screen: onCreate loads a sensitive-word filter from a raw resource and
 * hands the next button to NickNameSubmitListener, while back key presses are held off.
 */
package com.renterio.study.module.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.Button
import app.account.NickNameSubmitListener
import app.base.BaseActivity
import app.bootstrap.AppStore
import app.mycenter.MyInfoViewModel
import app.util.SensitiveWordFilter
import com.renterio.study.databinding.ActivitySetNicknameBinding
import com.pijiang.edu.R

class SetNickNameActivity : BaseActivity<MyInfoViewModel, ActivitySetNicknameBinding>() {

    override fun getLayoutId2(): Int = R.layout.activity_set_nickname
    override fun usesTitleLayout(): Boolean = false
    override fun getTitleText(): String = ""
    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var sensitiveWordFilter: SensitiveWordFilter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sensitiveWordFilter = SensitiveWordFilter(resources.openRawResource(R.raw.sensitive))
        val button = this.findViewById<Button>(com.renterio.study.R.id.bt_next)
        // Because of the safe call, no listener is attached if no view has this id.
        button?.setOnClickListener(NickNameSubmitListener(this))
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false without calling super skips the base back-key handling.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        fun start(context: Context?) {
            context!!.startActivity(Intent(context, SetNickNameActivity::class.java))
            // Marks the user logged in right after the start request; a null context throws before
            // either step.
            AppStore.loggedIn = true
        }
    }
}
