package k.a.a.a.a.audio

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import com.tencent.taisdk.TAIOralEvaluationRet

/** The spoken answer's evaluation after it was submitted: its overall score and the three part scores. */
class AudioResultDialog(context: Context, private val result: TAIOralEvaluationRet) : Dialog(context) {
    init {
        setContentView(TextView(context).apply {
            setBackgroundColor(Color.WHITE)
            setTextColor(Color.parseColor("#FF333333"))
            gravity = Gravity.CENTER
            setPadding(48, 48, 48, 48)
            text = "得分 ${result.suggestedScore.toInt()}\n准确度 ${result.pronAccuracy.toInt()}  流利度 ${result.pronFluency.toInt()}  完整度 ${result.pronCompletion.toInt()}"
        })
        setOnShowListener { window?.decorView?.setOnClickListener { dismiss() } }
    }
}
