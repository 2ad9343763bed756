package app.live.chat

class FinishActivityAction3(private val authorizationResultHandler: InteractLiveFragment) : () -> Unit {

    override fun invoke() {
        // Does nothing when the owner has no activity.
        authorizationResultHandler.activity?.finish()

    }

}
