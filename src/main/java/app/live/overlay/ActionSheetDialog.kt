/*
 * Builds a bottom sheet in code. addItem collects named, coloured rows with listeners, and show
 * lays them out in a white vertical column with a fixed cancel row last. builder makes the dialog,
 * and show makes one itself if builder was never called. Each row dismisses the dialog before
 * calling its listener.
 */
package app.live.overlay

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A sheet of choices that slides up from the bottom, with a cancel row under them (the live chat's
 * mute menu, the photo answer's camera/album menu, the profile's photo and gender menus). A tapped
 * item is handed to its listener with its position, counted from 1, and the sheet closes.
 */
class ActionSheetDialog(val context: Context) {
    interface OnItemClickListener {
        fun onItemClick(which: Int)
    }

    /**
     * Each colour is an ARGB hex string parsed once when the enum loads.
     */
    enum class SheetColor(val color: Int) { Default(Color.parseColor("#FF333333")), Blue(Color.parseColor("#FF025DFE")), Red(Color.parseColor("#FFFD4A2E")) }

    inner class SheetItem(val name: String, val color: SheetColor, val listener: OnItemClickListener?)

    /**
     * Items are kept after show, so calling show again rebuilds the same rows in a new layout.
     */
    @JvmField val items = mutableListOf<SheetItem>()
    private var dialog: Dialog? = null

    /** Makes the dialog the items go into. */
    fun builder(): ActionSheetDialog {
        dialog = Dialog(context)
        return this
    }

    /**
     * Same as builder; calling either again replaces the dialog with a new one.
     */
    fun build(): ActionSheetDialog = builder()

    fun addItem(name: String, listener: OnItemClickListener?, color: SheetColor = SheetColor.Default): ActionSheetDialog {
        items.add(SheetItem(name, color, listener))
        return this
    }

    fun show() {
        val dialog = dialog ?: Dialog(context).also { dialog = it }
        val sheet = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        // Example: with items A and B, tapping B calls its listener with 2, and the cancel row
        // calls no listener.
        items.forEachIndexed { index, item ->
            sheet.addView(row(item.name, item.color.color) {
                dialog.dismiss()
                item.listener?.onItemClick(index + 1)
            })
        }
        sheet.addView(row("取消", SheetColor.Default.color) { dialog.dismiss() })
        dialog.setContentView(sheet)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    private fun row(text: String, color: Int, onClick: () -> Unit) = TextView(context).apply {
        this.text = text
        setTextColor(color)
        textSize = 16f
        gravity = Gravity.CENTER
        // These padding values are pixels, not dp.
        setPadding(0, 40, 0, 40)
        setOnClickListener { onClick() }
    }
}
