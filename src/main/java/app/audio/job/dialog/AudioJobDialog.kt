/*
 * Shows a dialog pinned to the bottom of the screen where the learner reads a question aloud,
 * records it, plays it back and uploads it. The integer stage drives the screen. Click listeners
 * and result tasks change stage and then call updateStageUi, which sets the record button state,
 * the prompt and whether the button row is visible. A successful evaluation is kept in audioReply.
 * When the dialog leaves the window, the player is released and any recording still running is
 * stopped.
 */
package app.audio.job.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.renterio.study.data.dto.AudioReply
import com.renterio.study.databinding.AudioJobDialogLayBinding
import com.renterio.study.module.learning.audio.AudioJobActivity
import com.renterio.study.module.learning.audio.vo.AudioQuestionVO
import com.pijiang.edu.R
import app.audio.play.AudioPlayer
import app.base3.App
import app.util2.ScreenUtils
import k.a.a.oral.evaluation.OralEvaluator
import unnamed.AudioJobDialogClickListener

class AudioJobDialog(
    val activity: AudioJobActivity,
    val viewMode: AudioJobViewModel,
    val question: AudioQuestionVO
) : Dialog(activity) {
    @JvmField
    var binding: AudioJobDialogLayBinding? = null
    /**
     * Recording step shown by updateStageUi: 0 ready to read, 1 recording, 2 recorded and ready to
     * play back, 3 playing back. Any other value leaves the views unchanged.
     */
    @JvmField
    var stage = 0
    /**
     * Set by OralEvalResultTask when an evaluation succeeds, holding the audio URL and its scores.
     */
    @JvmField
    var audioReply: AudioReply? = null

    @JvmField
    val timer = AudioPlayer()
    @JvmField
    val recorder = OralEvaluator()
    @JvmField
    var recordTime = "00:00"

    @SuppressLint("SetTextI18n")
    fun updateStageUi(){
        // Button states skip 2: stage 2 uses state 3 and stage 3 uses state 4. Every view access
        // goes through binding?, so a call made before onCreate binds the layout does nothing.
        when(stage) {
            0 -> {
                binding?.dialogRecord?.setButtonStat(0)
                binding?.dialogRecordPrompt?.text = "点击一下开始朗读"
                binding?.dialogRecordTime?.text = "00:00"
                binding?.dialogBtnLay?.visibility = View.GONE
            }
            1 -> {
                binding?.dialogRecord?.setButtonStat(1)
                binding?.dialogRecordPrompt?.text = "点击一下完成录音"
                binding?.dialogBtnLay?.visibility = View.GONE
            }
            2 -> {
                binding?.dialogRecord?.setButtonStat(3)
                binding?.dialogRecordPrompt?.text = "点击一下试听录音"
                binding?.dialogBtnLay?.visibility = View.VISIBLE
                binding?.dialogRecordTime?.text = recordTime
            }
            3 -> {
                binding?.dialogRecord?.setButtonStat(4)
                binding?.dialogRecordPrompt?.text = "点击一下结束试听"
                binding?.dialogBtnLay?.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.bind<AudioJobDialogLayBinding>(
            LayoutInflater.from(context).inflate(R.layout.audio_job_dialog_lay, null)
        )
        setContentView(binding?.root)

        window!!.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.bottomDialogAnimation)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // ScreenUtils is initialised on demand so that the height below is never taken from a zero
        // screen height.
        if (ScreenUtils.screenHeight == 0) {
            ScreenUtils.init(App.getInstance())
        }

        // Full width. The height subtracts the 127dp figure and the navigation bar from the screen
        // height. For example, a 2000px screen, with 381px returned for 127dp and a 120px bar,
        // gives 1499px.
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ScreenUtils.screenHeight - ScreenUtils.dpToPx(127F) - ScreenUtils.getNavigationBarHeight(context)
        )
        setCancelable(true)

        binding?.dialogClose?.setOnClickListener {
            dismiss()
        }

        //朗读部分
        if(question.readMode == 0) {
            binding?.tvSubject?.text = question.audionQuestion.refText
        } else {
            binding?.tvSubject?.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                question.title, Html.FROM_HTML_MODE_COMPACT
            ) else Html.fromHtml(question.title)
        }

        // Lets long question text scroll inside its own view.
        binding?.tvSubject?.movementMethod = ScrollingMovementMethod.getInstance()

        binding?.dialogClose?.setOnClickListener(AudioJobDialogClickListener(0, this))
        binding?.dialogRecord?.setOnClickListener(AudioJobDialogClickListener(1, this))
        binding?.dialogBtnReRecord?.setOnClickListener(AudioJobDialogClickListener(2, this))
        binding?.dialogBtnUpload?.setOnClickListener(SubmitRecordClickListener(this))

        // Draws the starting stage once the views and listeners are in place.
        updateStageUi()
        timer.addListener(RecordTimerListener(this))
    }

    override fun onDetachedFromWindow() {
        timer.release()
        recorder.let {
            if (it.isRecording()) {
                // The listener is cleared before stopping so that stopping does not deliver a
                // result into this detached dialog.
                it.evaluator.setListener(null)
                it.stopEvaluation()
            }
        }
        super.onDetachedFromWindow()
    }
}
