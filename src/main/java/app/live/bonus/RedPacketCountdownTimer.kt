/*
 * Times a red-packet round, showing the seconds left on each tick and the outcome when time runs
 * out. At the end it clears the falling packets, stops their animation and hides the round's
 * views. It then picks a result dialog from fragment.redPacketUserRel, which
 * RedPacketClickListener fills in from the grab request. Like the bonus dialogs, each result
 * dialog takes the single DialogHolder slot after any open dialog is dismissed.
 */
package app.live.bonus

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.widget.TextView
import k.a.a.a.a.c.dialog.ConfirmClickListener
import k.a.a.a.a.c.dialog.DialogHolder
import k.a.a.a.a.c.dialog.OkClickListener
import k.a.a.a.a.c.dialog.ScaleDialog
import com.renterio.study.module.live.bonusactivity.BonusActivityFragment
import com.pijiang.edu.R
import java.math.BigDecimal
import unnamed.ResultDialogHideAction

class RedPacketCountdownTimer(
    private val fragment: BonusActivityFragment,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        val fragment = fragment
        val binding = fragment.binding
        val rp = binding.redPacketRobbing
        rp.recyclePackets()
        rp.invalidate()
        // Cancelling the animator stops further frame updates from moving the packets.
        rp.animator.cancel()
        fragment.hideAllViews()

        // Without a context, no result dialog is shown and hideRoot is not called.
        val context: Context? = fragment.context
        if (context != null) {
            // A missing user record or a missing amount counts as 0 and leads to the non-result
            // dialog.
            val value = fragment.redPacketUserRel?.amount ?: 0L
            if (value > 0L) {
                val root = LayoutInflater.from(context).inflate(R.layout.dialog_red_packet_result_yes, null)
                val dialog = ScaleDialog(context, root)
                // Unlike the coupon dialog, nothing runs before this dialog hides; only the
                // afterHide action is set.
                dialog.beforeHide = null
                dialog.afterHide = ResultDialogHideAction.yesResult

                val decimal = BigDecimal(value)
                // The amount is shown divided by 100: 1234 shows as 12.34, 50 as 0.5 and 100 as 1.
                // Dividing by 100 always terminates, so BigDecimal.divide does not throw here.
                val text = decimal.divide(BigDecimal(100)).toString()
                root.findViewById<TextView>(R.id.red_packet_result_yes_amount).text = text
                root.findViewById<TextView>(R.id.red_packet_result_yes_btn).setOnClickListener(OkClickListener(dialog))
                val current = DialogHolder.dialog
                if (current != null && !current.isDismissed) {
                    current.dismiss()
                }
                DialogHolder.dialog = dialog
                dialog.show()
            } else {
                val root = LayoutInflater.from(context).inflate(R.layout.dialog_red_packet_result_non, null)
                val dialog = ScaleDialog(context, root)
                dialog.beforeHide = null
                dialog.afterHide = ResultDialogHideAction.nonResult
                root.findViewById<TextView>(R.id.red_packet_result_non_btn).setOnClickListener(ConfirmClickListener(dialog))
                val current = DialogHolder.dialog
                if (current != null && !current.isDismissed) {
                    current.dismiss()
                }
                DialogHolder.dialog = dialog
                dialog.show()
            }
            fragment.hideRoot()
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        val binding = fragment.binding
        // Seconds are rounded up: with 9500 ms left the label shows 10s, and with 1 ms left it
        // shows 1s.
        val sec = Math.ceil((millisUntilFinished / 1000.0f).toDouble()).toFloat().toInt()
        binding.redPacketRobbingTime.text = "倒计时：${sec}s"
    }
}
