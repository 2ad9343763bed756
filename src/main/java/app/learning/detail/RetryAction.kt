/*
 * Resets the host activity's state view to its initial state, then calls loadData to fetch the
 * data again.
 */
package app.learning.detail

import com.renterio.study.module.learning.detail.DetailActivity

class RetryAction(private val host: DetailActivity) : () -> Unit {

    override fun invoke() {
        this@RetryAction.host.binding.stateView.showInitialState()
        this@RetryAction.host.loadData()
    }
}
