package app.learning.detail

class RetryAction(private val host: DetailHost) : () -> Unit {

    override fun invoke() {
        // Puts the state view back to its initial state before reloading, so the previous error
        // view is cleared.
        this@RetryAction.host.activity.binding.stateView.showInitialState()
        this@RetryAction.host.activity.loadData()
    }
}
