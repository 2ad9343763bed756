/*
 * Builds its layout in the constructor: a white vertical column of the title over the container,
 * pinned to the bottom at full width. Callers set the title text and add views to container after
 * construction.
 */
package app.live.overlay

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A dialog that slides up from the bottom of the screen: a title over a [container] that the caller
 * fills (the homework and materials list of a lesson).
 */
class BottomDialog(context: Context) : Dialog(context) {

    val titleText: TextView? = TextView(context).apply {
        textSize = 16f
        setTextColor(Color.parseColor("#FF333333"))
        gravity = Gravity.CENTER
        setPadding(0, 36, 0, 36)
    }

    val container: ViewGroup? = FrameLayout(context)

    /**
     * Setting this also calls Dialog.setCancelable. The JVM setter is renamed updateCancelable so
     * it does not clash with Dialog's own setCancelable(boolean).
     */
    var isCancelable: Boolean = true
        @JvmName("updateCancelable") set(value) {
            field = value
            setCancelable(value)
        }

    init {
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(titleText)
            addView(container)
        })
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
