/*
 * Edits the user's name. The field starts with the stored name and the cursor at its end, input
 * passes through a byte-limited watcher, and the title bar's save action triggers saving.
 */
package com.renterio.study.module.mycenter

import android.os.Bundle
import app.util2.MaxBytesTextWatcher
import app.base.BaseActivity
import app.mycenter.MyInfoViewModel
import app.mycenter.NameTextWatcher
import app.mycenter.SaveNameAction
import app.bootstrap.AppStore
import app.util.SensitiveWordFilter
import com.renterio.study.databinding.ActivityEditNameBinding
import com.pijiang.edu.R

/**
 * 姓名 重新编辑代码
 */
class MyInfoEditNameActivity : BaseActivity<MyInfoViewModel, ActivityEditNameBinding>() {

    /**
     * Built in onCreate from a raw word list; as a lateinit, reading it before then throws.
     */
    lateinit var sensitiveWordFilter: SensitiveWordFilter // 敏感词库

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 获取敏感词过滤器
        sensitiveWordFilter = SensitiveWordFilter(resources.openRawResource(R.raw.sensitive))

        titleBar?.setRightText("保存", DEFAULT_VALUE, SaveNameAction(this))
        // NameTextWatcher is wrapped by MaxBytesTextWatcher with a limit of 20.
        binding.cetName.addTextChangedListener(
            MaxBytesTextWatcher(
                binding.cetName,
                NameTextWatcher(this),
                20
            )
        )
        val userInfoDto = AppStore.getUserInfo()
        if (userInfoDto != null) {
            binding.cetName.setText(userInfoDto.name)
            // Places the cursor after the prefilled name, or at 0 when the text is null.
            binding.cetName.setSelection(binding.cetName.text?.length ?: 0)
        }
    }


    override val layoutId: Int
        get() = R.layout.activity_edit_name

    override fun getTitleText() = "姓名"

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
