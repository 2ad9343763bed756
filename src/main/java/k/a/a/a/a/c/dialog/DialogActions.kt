/*
 * Small listeners and actions for ScaleDialog pop-ups. The coupon ones share one Ref.BooleanRef:
 * the countdown clears it when time runs out, a tap stops the countdown, and the dismiss callback
 * passes whatever value the ref holds to the BonusStartHandler.
 */
package k.a.a.a.a.c.dialog

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import app.live.bonus.BonusStartHandler
import kotlin.jvm.internal.Ref

/** A pop-up's cancel button: its cancel action, then it closes. */
class CancelClickListener(private val dialog: ScaleDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The cancel action runs while the pop-up is still open, before beforeHide and afterHide.
        dialog.onCancel?.invoke()
        dialog.dismiss()
    }
}

/** A pop-up's confirm button: its confirm action, then it closes. */
class ConfirmClickListener(private val dialog: ScaleDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.onConfirm?.invoke()
        dialog.dismiss()
    }
}

/** A pop-up's close button. */
class CloseClickListener(private val dialog: ScaleDialog) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.dismiss()
}

/** A pop-up's OK button. */
class OkClickListener(private val dialog: ScaleDialog) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.dismiss()
}

/** Does nothing (a pop-up with no after-hide step). */
class EmptyUnitLambda : () -> Unit {
    override fun invoke() {}

    companion object {
        /**
         * JvmField lets Java take the shared instance as EmptyUnitLambda.INSTANCE.
         */
        @JvmField
        val INSTANCE = EmptyUnitLambda()
    }
}

/** The coupon pop-up's hide step: claims the coupon while [taken] holds, else shows none won. */
class DismissCallbackLambda(private val handler: BonusStartHandler, private val taken: Ref.BooleanRef) : () -> Unit {
    /**
     * Reads taken only when invoked, so it sees the value left there by the timer or a tap.
     */
    override fun invoke() = handler(taken.element)
}

/** Counts the coupon pop-up down in whole seconds; at the end the coupon is missed and it closes. */
class DialogCountdownTimer(
    private val taken: Ref.BooleanRef,
    private val dialog: ScaleDialog,
    private val label: TextView,
    millisInFuture: Long,
    interval: Long
) : CountDownTimer(millisInFuture, interval) {
    override fun onTick(millisUntilFinished: Long) {
        // Rounds up to whole seconds: 4001 ms left shows 5s, 4000 ms shows 4s, and 1 ms shows 1s.
        label.text = "${(millisUntilFinished + 999) / 1000}s"
    }

    override fun onFinish() {
        // Cleared before dismiss, so any hide step that reads taken already sees false.
        taken.element = false
        dialog.dismiss()
    }
}

/** A tap on the coupon pop-up takes the coupon: the countdown stops and the pop-up closes. */
class SkipTimerClickListener(
    private val taken: Ref.BooleanRef,
    private val timer: CountDownTimer,
    private val dialog: ScaleDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        timer.cancel()
        // Closes only when taken is already true. This handler does not set it, so while it is
        // false the countdown stops but the pop-up stays open.
        if (taken.element) dialog.dismiss()
    }
}
