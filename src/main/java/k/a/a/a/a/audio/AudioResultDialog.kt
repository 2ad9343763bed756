/*
 * Shows one oral evaluation in a plain dialog. The four scores are cut to whole numbers for the
 * title, the icon is the same success mark for any score, and a tap anywhere on the content closes
 * it.
 */
package k.a.a.a.a.audio

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.pijiang.edu.R
import com.renterio.study.databinding.DialogQuestionAudioBinding
import com.tencent.taisdk.TAIOralEvaluationRet

/** The spoken answer's evaluation after it was submitted (dialog_question_audio): its score as the title, a mark below. */
class AudioResultDialog(context: Context, private val result: TAIOralEvaluationRet) : Dialog(context) {
    init {
        val binding = DialogQuestionAudioBinding.inflate(LayoutInflater.from(context))
        binding.ivAudioResult.setImageResource(R.drawable.answer_success)
        setContentView(binding.root)
        // toInt truncates, so a score of 87.9 shows as 87.
        setTitle("得分 ${result.suggestedScore.toInt()}  准确度 ${result.pronAccuracy.toInt()}  流利度 ${result.pronFluency.toInt()}  完整度 ${result.pronCompletion.toInt()}")
        binding.root.setOnClickListener { dismiss() }
    }
}
