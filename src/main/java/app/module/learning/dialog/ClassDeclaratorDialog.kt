/*
 * Holder for the class assistant sheet: it keeps the context, the default display read once at
 * construction, and a dialog that the caller must assign before it is read.
 */
package app.module.learning.dialog

import android.app.Dialog
import android.content.Context
import android.view.Display
import android.view.WindowManager

/**
 * The bottom sheet that tells about the class assistant on the old learning detail; the caller
 * builds its view and [dialog], sized to the [display]'s width.
 */
class ClassDeclaratorDialog(val context: Context) {
    val display: Display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    lateinit var dialog: Dialog
}
