package app.live.chat

class PermissionResultCallback(
    private val owner: HandsUpObserver
) : (Array<String>) -> Unit {

    /**
     * The permissions array is ignored; any denial shows the same prompt, with a player refresh as
     * its follow-up action.
     */
    override fun invoke(permissions: Array<String>) {
        InteractLiveFragment.showPermissionDenied(
            owner.fragment,
            RefreshPlayerAction(this)
        )
    }

}
