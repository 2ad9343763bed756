/*
 * Shared click listener whose onClick ignores every click.
 */
package app.widget.span

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View) {
    }
}
