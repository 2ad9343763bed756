/*
 * Runs a paged audio-homework screen: on creation it asks for recording and storage permissions,
 * reads the paper from the intent, observes the view model's question list and starts loading the
 * paper through the view model. Four buttons share one click listener type, told apart by an
 * index, and updateQuestionView redraws the page for currentIndex whenever it is called. If any
 * permission is refused, a dialog is shown that closes the screen.
 */
package com.renterio.study.module.learning.audio

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.audio.job.dialog.AudioJobErrorHandler
import app.audio.job.dialog.AudioJobObserver
import app.audio.job.dialog.AudioJobRefreshAction
import app.audio.job.dialog.AudioJobViewModel
import app.audio.job.dialog.getQuestionPaper
import app.audio.job.dialog.ReplyMessageCallback
import app.dialog.AlertDialogBuilder
import com.renterio.study.data.dto.PaperInfoDTO
import com.renterio.study.databinding.ActivityAudioJobBinding
import com.pijiang.edu.R
import unnamed.AudioJobClickListener

class AudioJobActivity : BaseActivity<AudioJobViewModel, ActivityAudioJobBinding>() {
    /**
     * @return 标题栏文字内容
     */
    override fun getTitleText(): String = "提交作业"

    /**
     * @return 布局id
     * */
    override fun getLayoutId2(): Int = R.layout.activity_audio_job

    /**
     * Zero-based position in the question list that updateQuestionView renders; it is a plain
     * field so other classes can read and change it directly.
     */
    @JvmField
    var currentIndex: Int = INITIAL_INDEX

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val hasRecordPermission: Int =
            ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
        val hasReadPermission: Int =
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        val hasWritePermission: Int =
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The request is made if any one of the three is missing, and it always asks for all
        // three; code 100 must match the check in onRequestPermissionsResult.
        if (hasRecordPermission != PackageManager.PERMISSION_GRANTED || hasReadPermission != PackageManager.PERMISSION_GRANTED || hasWritePermission != PackageManager.PERMISSION_GRANTED) {
            // 没有权限，向系统申请权限
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), 100
            )
        }
        // The intent must carry a PaperInfoDTO under this key, otherwise the non-null cast throws
        // before any view is set up.
        viewModel.paperInfo = intent.getSerializableExtra("PaperInfoDTO") as PaperInfoDTO
        // A paperStatus of 5 selects the correction title; every other status uses the submit
        // title, the same rule updateQuestionView applies.
        if (viewModel.paperInfo.paperStatus == 5) {
            titleBar?.setTitle("订正作业")
        } else {
            titleBar?.setTitle("提交作业")
        }

        viewModel.audioQuestions.observe(this,AudioJobObserver(this))

        // Indices 0 to 3 let one listener class tell the record, previous, next and submit buttons
        // apart.
        binding.click2Record.setOnClickListener(AudioJobClickListener(0, this))
        binding.tvPre.setOnClickListener(AudioJobClickListener(1, this))
        binding.tvNext.setOnClickListener(AudioJobClickListener(2, this))
        binding.tvSubmit.setOnClickListener(AudioJobClickListener(3, this))
        toggleLoading(false)
        // The fetch gets a refresh action bound to this screen, and failures go to the error
        // handler through the reply callback.
        viewModel.launch(
            { viewModel.getQuestionPaper(AudioJobRefreshAction(this@AudioJobActivity)) },
            ReplyMessageCallback(AudioJobErrorHandler(this))
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results for code 100 are handled; an empty grantResults array, as when the request
        // is cancelled, shows nothing.
        if (requestCode == 100) {
            for (grantResult in grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    // The first denied entry opens a single dialog and returns, so more denials do
                    // not stack dialogs.
                    AlertDialogBuilder.build(
                        "权限不足",
                        "需要媒体和录音及读写卡权限才能正常使用直播,请前往设置中打开",
                        "知道了",
                        {
                            // Confirming the dialog closes the screen, and returning true reports
                            // the click as handled.
                            finish()
                            true
                        },
                        null
                    ).show(supportFragmentManager, "liveActivity-permission-dialog")
                    return
                }
            }
        }
    }


    companion object {
        const val INITIAL_INDEX = 0
    }

    fun updateQuestionView() {
        // Nothing happens until the question list has a value, and getOrNull makes an out-of-range
        // currentIndex a no-op.
        val questions = viewModel.audioQuestions.value ?: return
        (questions.getOrNull(currentIndex))?.also { question ->
            val bind = binding
            // The counter is one-based: index 0 of 3 questions appends "1/3" to the title.
            setTitleText(
                (if (viewModel.paperInfo.paperStatus == 5) "订正作业" else "提交作业") +
                        "${currentIndex + 1}/${questions.size}"
            )

            bind.tvChapter.visibility = View.GONE
            // From API 24 the compact HTML mode is passed; older versions use the single-argument
            // overload.
            bind.tvSubject.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(question.title, Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(question.title)
            }
            // A missing reply reaches setDataResource as null, which stops playback rather than
            // loading.
            bind.audioRecordItemLay.setDataResource(question.answerForm?.reply?.reply)
            // Any non-null reply, even an empty one, shows the player and offers to re-record;
            // only null hides it.
            question.answerForm?.reply?.reply?.let {
                bind.recordContainerLay.visibility = View.VISIBLE
                bind.click2Record.text = "重新录音"
            } ?: run {
                bind.recordContainerLay.visibility = View.GONE
                bind.click2Record.text = "点击录音"
            }
            // With 3 questions, index 0 disables previous, and index 2 disables next because 2
            // equals size minus 1.
            bind.tvPre.isEnabled = currentIndex > 0
            bind.tvNext.isEnabled = currentIndex < questions.size - 1
            if (currentIndex == questions.size - 1) {
                //最后一道题目，需要考虑下是否需要显示提交按钮
                val notReplyItem = questions.firstOrNull {
                    it.answerForm?.reply?.reply.isNullOrEmpty()
                }
                if (notReplyItem == null) {
                    //所有的都录音了，可以显示提交了
                    bind.tvNext.visibility = View.GONE
                    bind.tvSubmit.visibility = View.VISIBLE
                } else {
                    //依然有没录音的选择，不允许提交
                    bind.tvNext.visibility = View.VISIBLE
                    bind.tvSubmit.visibility = View.GONE
                }
            } else {
                bind.tvNext.visibility = View.VISIBLE
                bind.tvSubmit.visibility = View.GONE
            }
        }
    }

}
