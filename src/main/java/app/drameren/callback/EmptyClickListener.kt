/*
 * Click listener that does nothing, shared through one companion instance.
 */
package app.drameren.callback

import android.view.View

class EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {

    }

    companion object {
        val instance: EmptyClickListener = EmptyClickListener()
    }
}
