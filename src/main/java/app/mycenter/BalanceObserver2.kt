package app.mycenter

import androidx.lifecycle.Observer

// Observer pattern: reacts to live data changes.
internal class BalanceObserver2(
    private val fragment: MyCenterFragment,
) : Observer<String> {
    /**
     * Each emitted value, null included, is tracked as a balance click.
     */
    override fun onChanged(it: String?) {
        fragment.trackClick("余额")
    }
}
