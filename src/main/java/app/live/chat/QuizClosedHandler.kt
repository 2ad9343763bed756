/*
 * When the quiz tool reports false, shows a closed-quiz dialog in the activity. Its single exit
 * button finishes the activity through FinishActivityAction2, since rBtListener is null. A true
 * value does nothing.
 */
package app.live.chat

import android.graphics.Color
import app.dialog.AlertDialogBuilder
import com.renterio.study.module.live.ui.LiveActivity

class QuizClosedHandler(val activity: LiveActivity) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        if (!it) {
            AlertDialogBuilder(null).run {
                title = ("答题器已关闭")
                rBgColor = Color.parseColor("#025DFE")
                rBtName = ("退出")
                rBtListener = null
                rBtListenerVoid = FinishActivityAction2(this@QuizClosedHandler)
                show(this@QuizClosedHandler.activity.supportFragmentManager, "question_end")
            }
        }
    }
}
