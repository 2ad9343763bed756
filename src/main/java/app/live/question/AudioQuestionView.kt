/*
 * Implements a spoken-answer question: the user records speech against a reference text through
 * the evaluator, and the evaluation held in evalResult becomes the submitted reply. updateView
 * shows the reference text and wires both buttons to RecordClickListener, whose action 0 starts or
 * stops recording and whose action 1 plays audio back. updateRecordButton is the one place that
 * sets the record label and play-button visibility, preferring the new result's audioUrl over the
 * first stored reply. evalResult, mediaPlayer and countDownTimer are shared by the listener,
 * stopRecording, getReply and onDetachedFromWindow, and onDetachedFromWindow cancels the timer,
 * stops the recorder and releases the player.
 */
package app.live.question

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import k.a.a.oral.evaluation.OralEvaluator
import app.res.AppUtils
import app.base.StudyBaseActivity
import com.renterio.study.R
import com.renterio.study.module.live.question.dto.SingleReplyDTO
import com.tencent.taisdk.TAIOralEvaluationRet

class AudioQuestionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseQuestionView(context, null, defStyleAttr) {
    /**
     * Created on the first playback tap and reused by later taps; released and set to null when
     * the view is detached.
     */
    var mediaPlayer: MediaPlayer? = null
    override fun getLayoutId(): Int {
        return com.pijiang.edu.R.layout.question_audio_lay
    }

    /**
     * Returns true unconditionally; an unanswered question is caught instead by getReply, which
     * shows a toast and returns null.
     */
    override fun isSubmittable(): Boolean {
        return true
    }

    /**
     * Single evaluator owned by this view; its isRecording state decides whether the record button
     * starts or stops a recording.
     */
    private val recorder = OralEvaluator()
    /**
     * Null until an evaluation is stored; while null, the idle label offers a first recording and
     * getReply refuses to submit.
     */
    var evalResult: TAIOralEvaluationRet? = null
    override fun updateView() {
        liveStudentQuestionDTO.questionAnswerform
        // The reference text is shown and the button reset to its idle label only when the
        // question carries evaluation info.
        liveStudentQuestionDTO.question?.liveQuestionContent?.evalInfo?.run {
            findViewById<TextView>(R.id.tv_ref_text)?.text = refText
            updateRecordButton(false, 0)
        }

        //开始录音
        findViewById<TextView>(R.id.tv_record)?.setOnClickListener(RecordClickListener(0, this))
        //播放
        findViewById<TextView>(R.id.tv_record_play)?.setOnClickListener(RecordClickListener(1, this))
    }

    /**
     * Cancelled and set to null by stopRecording and by onDetachedFromWindow.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * 更新录音按钮文字、录音时长显示及播放按钮的可见性
     */
    fun updateRecordButton(isRecording: Boolean, seconds: Int) {
        // While recording, the label includes the elapsed seconds (seconds = 7 gives a 7s stop
        // label) at 12dp; the idle labels use 14dp.
        if (isRecording) {
            findViewById<TextView>(R.id.tv_record)?.text = "结束录音(${seconds}s)"
            findViewById<TextView>(R.id.tv_record)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)

        } else {
            // The idle label tells a first recording (no result yet) apart from a retake.
            if (evalResult == null) {
                findViewById<TextView>(R.id.tv_record)?.text = "点击录音"
            } else {
                findViewById<TextView>(R.id.tv_record)?.text = "再次录音"
            }
            findViewById<TextView>(R.id.tv_record)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
        }
        // Prefers the new recording's URL and falls back to the first entry of the stored answer
        // form's replies when the result has no URL.
        val audioUrl = if (evalResult?.audioUrl.isNullOrEmpty()) {
            liveStudentQuestionDTO.questionAnswerform?.reply?.getOrNull(0)?.singleReply
        } else {
            evalResult?.audioUrl
        }
        // The play button is hidden when neither source gives a non-empty URL.
        if (audioUrl.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_record_play)?.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_record_play)?.visibility = View.VISIBLE
        }
    }

    /**
     * One listener class serves both buttons: actionId 0 records or stops, and 1 plays back, as
     * set in updateView. As a nested class it can reach the view's private recorder.
     */
    class RecordClickListener(private val actionId: Int, private val questionView: AudioQuestionView) : View.OnClickListener {
        override fun onClick(view: View?) {
            when (actionId) {
                // Toggles recording: a running recording is stopped, and otherwise permissions are
                // checked before a new one starts.
                0 -> {
                    //开始录音或者结束录音
                    if (questionView.recorder.isRecording()) {
                        stopRecording(questionView)
                    } else {
                        // Checks run in order, audio first and then storage read and write. Only
                        // the first missing permission is reported, and nothing is requested; the
                        // toast sends the user to settings.
                        var permissionGranted = true
                        //录音权限
                        if (ContextCompat.checkSelfPermission(
                                questionView.context, Manifest.permission.RECORD_AUDIO
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            permissionGranted = false
                            AppUtils.showToast(-1, "需要录音权限才能正常使用语音答题器,请前往设置中打开")
                        } else if (ContextCompat.checkSelfPermission(
                                questionView.context, Manifest.permission.READ_EXTERNAL_STORAGE
                            ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                                questionView.context, Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            permissionGranted = false
                            AppUtils.showToast(-1, "需要SD卡权限才能正常使用语音答题器,请前往设置中打开")
                        }

                        // Recording starts only when the question has evaluation info; without it,
                        // the tap does nothing.
                        if (permissionGranted) {
                            val evalInfo = questionView.liveStudentQuestionDTO.question?.liveQuestionContent?.evalInfo
                            //开始录音
                            if (evalInfo != null) {
                                questionView.recorder.startEvaluation(evalInfo, EnvInitCallback(questionView), EvaluationResultCallback(questionView))
                            }

                        }
                    }
                }
                // Resolves the URL the same way updateRecordButton does, so it plays the source
                // that the visible button refers to.
                1 -> {
                    //播放录音
                    val audioUrl = if (questionView.evalResult?.audioUrl.isNullOrEmpty()) {
                        questionView.liveStudentQuestionDTO.questionAnswerform?.reply?.getOrNull(0)?.singleReply
                    } else {
                        questionView.evalResult?.audioUrl
                    }
                    if (audioUrl != null) {
                        // A tap during playback stops it, and the same player is then reset and
                        // reloaded, so each tap starts playback from the beginning.
                        if (questionView.mediaPlayer != null && questionView.mediaPlayer!!.isPlaying) {
                            questionView.mediaPlayer?.stop()
                        }
                        if (questionView.mediaPlayer == null) {
                            questionView.mediaPlayer = MediaPlayer()
                        }
                        // reset returns a reused MediaPlayer to the idle state, which
                        // setDataSource requires.
                        questionView.mediaPlayer?.reset()
                        questionView.mediaPlayer?.setDataSource(audioUrl)
                        val audioAttributes: AudioAttributes =
                            AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build()
                        questionView.mediaPlayer?.setAudioAttributes(audioAttributes)
                        // prepareAsync returns at once, so playback is not started in this method.
                        questionView.mediaPlayer?.prepareAsync()
                        questionView.mediaPlayer?.setOnPreparedListener(PreparedStartListener(questionView))
                    }
                }
            }
        }

    }


    /**
     * Instance shortcut for the companion version, passing this view.
     */
    fun stopRecording() = stopRecording(this)

    companion object {
        /**
         * 结束录制
. 页面更新、计时器重置、停止录音
         */
        fun stopRecording(questionView: AudioQuestionView) {
            (questionView.context as? StudyBaseActivity)?.showLoading("录音提交中...", true)
            // The timer and label are reset before the recorder is stopped, after a loading
            // message that appears only when the context is a StudyBaseActivity.
            questionView.countDownTimer?.cancel()
            questionView.countDownTimer = null
            questionView.updateRecordButton(false, 0)
            questionView.recorder.stopEvaluation()
        }
    }
    /**
     * Intentionally empty: this question type leaves its controls enabled.
     */
    override fun setQuestionLayEnable(enable: Boolean) {

    }

    /**
     * Builds a one-element reply from the current evaluation: the audio URL, suggested score, and
     * pronunciation accuracy, fluency and completion, with the constants 1 and 4 passed as they
     * stand.
     */
    override fun getReply(): List<SingleReplyDTO>? {

            // Only a new evaluation is converted; a stored earlier answer alone leads to the toast
            // and a null return.
            val ret = evalResult
            if (ret == null) {
                AppUtils.showToast(-1, "请答题后再提交")
                return null
            } else {
                val converList = ArrayList<SingleReplyDTO>()
                converList.add(
                    SingleReplyDTO(ret.audioUrl, 1, 4, ret.suggestedScore, ret.pronAccuracy, ret.pronFluency, ret.pronCompletion)
                )
                return converList
            }
        }

    /**
     * True for either a new evaluation or an existing answer form.
     */
    override fun hasAnswer(): Boolean {
        return evalResult != null || liveStudentQuestionDTO.questionAnswerform != null
    }

    /**
     * Releases everything the view holds: the timer, any active recording and the player, which is
     * set to null so that a later playback creates a new one.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countDownTimer?.cancel()
        countDownTimer = null
        // The recorder is stopped only if it is running, and no loading message is shown here,
        // unlike in stopRecording.
        if (recorder.isRecording()) {
            updateRecordButton(false, 0)
            recorder.stopEvaluation()
        }
        mediaPlayer?.run {
            if (isPlaying) {
                stop()
            }
            release()
        }
        mediaPlayer = null
    }
}
