package app.mycenter

import android.view.View

// Click handler that does nothing.
internal object NoopViewClickHandler : (View) -> Unit {
    /**
     * Used where a click handler is required but no action applies.
     */
    override fun invoke(v: View) {}
}
