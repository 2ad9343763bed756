/*
 * A platform AlertDialog that shows a message, an optional title and one button that closes it, at
 * four fifths of the screen width. The title view is made visible only when a title is given. The
 * cancelable flag and the cancel listener pass straight to the AlertDialog constructor.
 */
package app.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.util2.ScreenUtils
import com.pijiang.edu.R

class InformDialog(context: Context,
                   private val title: String? = null,
                   private val message: String,
                   cancelable: Boolean = true,
                   listener: DialogInterface.OnCancelListener? = null
                   ) : AlertDialog(context, cancelable, listener) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_inform)

        findViewById<TextView>(R.id.tv_message)?.text = message
        findViewById<TextView>(R.id.tv_get_it)?.setOnClickListener(DismissClickListener(this))
        // With a null title, tv_title keeps the visibility the layout gives it.
        if (title != null) {
            findViewById<TextView>(R.id.tv_title)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_title)?.text = title
        }

        val windowParams = window.attributes
        window.setBackgroundDrawable(BitmapDrawable())
        windowParams.dimAmount = 0.5f
        // Integer maths rounds down: a 1080-pixel-wide screen gives an 864-pixel dialog.
        windowParams.width = ScreenUtils.getScreenWidth() * 4 / 5
        // Assigning the attributes back is what applies the dim and width changes to the window.
        window.attributes = windowParams
    }
}
