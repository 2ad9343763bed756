/*
 * Wraps a plain Dialog with no title, a transparent background and no closing on outside taps.
 * show plays a scale-in animation on the content view. dismiss is guarded by a flag that is never
 * cleared, so one instance hides at most once. A cancel of the inner dialog, such as the back key,
 * calls dismiss, so the hide steps still run.
 */
package k.a.a.a.a.c.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation

/**
 * The live bonus pop-ups: a borderless dialog holding [view] that scales in when shown. Hiding runs
 * [beforeHide], closes the window and then runs [afterHide], once, whichever way it is hidden.
 */
class ScaleDialog(context: Context, val view: View) {
    var beforeHide: (() -> Unit)? = null
    var afterHide: (() -> Unit)? = null
    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    var isDismissed = false
        private set
    /**
     * The same value as isDismissed, under another name.
     */
    val dismissed get() = isDismissed

    private val dialog = Dialog(context).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(view)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(false)
        setOnCancelListener { this@ScaleDialog.dismiss() }
    }

    fun show() {
        dialog.show()
        // Grows from 30% to full size about the view's centre over 300 ms, overshooting slightly
        // before it settles.
        view.startAnimation(ScaleAnimation(0.3f, 1f, 0.3f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 300
            interpolator = OvershootInterpolator()
        })
    }

    fun dismiss() {
        if (isDismissed) return
        isDismissed = true
        beforeHide?.invoke()
        dialog.dismiss()
        afterHide?.invoke()
    }
}

/** The one bonus pop-up that shows at a time (a new one closes the one before). */
object DialogHolder {
    var dialog: ScaleDialog? = null
    /**
     * Another name for dialog: both read and write the same field.
     */
    var currentDialog: ScaleDialog?
        get() = dialog
        set(value) {
            dialog = value
        }
}
