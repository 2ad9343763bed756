/*
 * Reacts to each new bonus activity, but only when its status is 1 and fragment.showRoot() returns
 * true. Type 1 opens a coupon dialog whose beforeHide callback wraps a BonusStartHandler together
 * with a shared flag. Type 0 resets the fragment's red-packet state, shows the prepare views and
 * calls startCountdown(3). Both paths first dismiss any dialog still open in DialogHolder, and
 * only type 1 stores a new one there. Other bonus types are ignored.
 */
package app.live.bonus

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import k.a.a.a.a.c.dialog.DialogCountdownTimer
import k.a.a.a.a.c.dialog.DialogHolder
import k.a.a.a.a.c.dialog.DismissCallbackLambda
import k.a.a.a.a.c.dialog.EmptyUnitLambda
import k.a.a.a.a.c.dialog.ScaleDialog
import k.a.a.a.a.c.dialog.SkipTimerClickListener
import com.renterio.study.data.dto.LiveBonusActivityDTO
import com.renterio.study.module.live.bonusactivity.BonusActivityFragment
import com.pijiang.edu.R
import kotlin.jvm.internal.Ref

class BonusTypeObserver(
    private val fragment: BonusActivityFragment
) : Observer<LiveBonusActivityDTO> {

    override fun onChanged(value: LiveBonusActivityDTO) {
        val bonusType = value.bonusType
        if (bonusType == 1) {
            if (value.status == 1) {
                val fragment = fragment
                // Fragment.context is null when the fragment is not attached, and then no dialog
                // is built.
                val context = fragment.context ?: return
                if (fragment.showRoot()) {
                    val startHandler = BonusStartHandler(fragment)
                    val view = LayoutInflater.from(context).inflate(R.layout.dialog_coupon_to_receive, null)
                    val dialog = ScaleDialog(context, view)
                    // One boxed flag, starting true, is shared by the dismiss callback, the timer
                    // and the click listener, so a change made through one is seen by the others.
                    val flag = Ref.BooleanRef().apply { element = true }
                    dialog.beforeHide = DismissCallbackLambda(startHandler, flag)
                    dialog.afterHide = EmptyUnitLambda.INSTANCE
                    // Created before the click listener, because the listener takes the timer as
                    // an argument.
                    val timer = DialogCountdownTimer(
                        flag,
                        dialog,
                        view.findViewById<TextView>(R.id.coupon_to_receive_time),
                        10000L, 500L
                    )
                    view.setOnClickListener(SkipTimerClickListener(flag, timer, dialog))
                    timer.start()
                    // DialogHolder keeps one dialog: a still-open one is dismissed before this one
                    // replaces it, so two dialogs never stack.
                    val currentDialog = DialogHolder.dialog
                    if (currentDialog != null && !currentDialog.isDismissed) {
                        currentDialog.dismiss()
                    }
                    DialogHolder.dialog = dialog
                    dialog.show()
                }
            }
        } else if (bonusType == 0) {
            if (value.status == 1) {
                val fragment = fragment
                if (fragment.showRoot() == true) {
                    val currentDialog = DialogHolder.dialog
                    if (currentDialog != null && !currentDialog.isDismissed) {
                        currentDialog.dismiss()
                    }
                    // With countdown at 0, RedPacketClickListener sends a grab request on the next
                    // tap. With redPacketUserRel null, RedPacketCountdownTimer shows the no-result
                    // dialog unless that grab succeeds.
                    fragment.hideAllViews()
                    fragment.countdown = 0
                    fragment.redPacketUserRel = null

                    val binding = fragment.binding
                    binding.redPacketPrepareBack.visibility = View.VISIBLE
                    binding.redPacketPrepareTime.visibility = View.VISIBLE
                    fragment.startCountdown(3)
                }
            }
        }
    }
}
