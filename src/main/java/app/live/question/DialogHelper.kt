/*
 * Holds a screen's current dialog and question list. contentView casts the context, so the context
 * must be an Activity, and display is read once in init.
 */
package app.live.question

import android.app.Dialog
import android.content.Context
import android.view.Display
import android.view.View
import android.view.WindowManager
import com.renterio.study.module.live.question.dto.LiveStudentQuestionListDTO

internal class DialogHelper(val context: Context) {
    var dialog: Dialog? = null
    var questionList: LiveStudentQuestionListDTO? = null
    /** The screen's content view, whose height caps the dialog's. */
    val contentView: View get() = (context as android.app.Activity).findViewById(android.R.id.content)


    /**
     * Fixed at construction, so later display changes are not picked up.
     */
    val display: Display

    init {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        display = windowManager.defaultDisplay
    }
}
