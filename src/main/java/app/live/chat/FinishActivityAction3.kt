package app.live.chat

class FinishActivityAction3(private val authorizationResultHandler: ActivityHolder) : () -> Unit {

    override fun invoke() {
        // Does nothing when the owner has no activity.
        authorizationResultHandler.owner.activity?.finish()
    }

}
