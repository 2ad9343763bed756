/*
 * Counts down the cancel prompt of the owner's user dialog. On each tick it rewrites the dialog's
 * cancel label with the remaining whole seconds, and it dismisses the dialog when time runs out.
 */
package app.live.chat

import android.os.CountDownTimer
import android.widget.TextView
import com.pijiang.edu.R

internal class CancelCountDownTimer(private val owner: InteractLiveFragment, duration: Int, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        owner.openUserDialog.dismiss()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 2,999 ms left shows as 2.
        val time = (millisUntilFinished / 1000).toString()
        val dialog = owner.openUserDialog
        val cancel = dialog?.view?.findViewById<TextView>(R.id.tv_cancel)

        cancel?.text = owner.requireActivity().getString(R.string.not_ready, time)
    }
}
