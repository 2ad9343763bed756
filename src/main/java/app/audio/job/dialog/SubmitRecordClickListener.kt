/*
 * Saves the dialog's recording as a draft answer. It sets the current question's answer form to
 * the recorded reply, collects the answer forms of all audio questions, and sends them to the
 * server. On success it shows a toast, hides loading and dismisses the dialog. On failure it shows
 * a toast, hides loading and clears the answer form again.
 */
package app.audio.job.dialog

import android.view.View
import com.renterio.study.data.dto.QuestionAnswerform
import com.renterio.study.data.dto.QuestionPaperReplyAnswerDTO
import com.pijiang.edu.R
import app.error.ServerApi
import app.res.AppUtils
import app.util.subscribeBy

/**
 * 提交录音
 */
class SubmitRecordClickListener(private val helper: AudioJobDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        helper.activity.showLoading("录音上传中...", false)

        // Replaces any earlier form, so the new reply is included in the list collected below.
        helper.question.let {
            it.answerForm = QuestionAnswerform(it.questionDTO.id, null)
            it.answerForm?.reply = helper.audioReply
        }

        var submitData = helper.viewMode.run {
            var answerForms = arrayListOf<QuestionAnswerform>()
            this.audioQuestions.value?.forEach {
                // Questions without a form are left out of the draft.
                it.answerForm?.let { answerForms.add(it) }
            }

            QuestionPaperReplyAnswerDTO(
                termId = paperInfoDTO.termId ?: 0,
                paperId = paperInfoDTO.paperId,
                answerForms = answerForms
            )
        }

        helper.viewMode.run {
            ServerApi.getInstance().saveQuestionPaperDraft(paperId = paperInfoDTO.paperId, submitData)
        }.subscribeBy(
            onError = {
                AppUtils.showToast(
                    R.drawable.toast_warnning,
                    it.message
                )
                helper.activity.hideLoading()
                helper.question.answerForm = null
            },
            onNext = {
                AppUtils.showToast(
                    R.drawable.toast_success,
                    "上传成功"
                )
                helper.activity.hideLoading()

                helper.dismiss()
            }
        )
    }
}
