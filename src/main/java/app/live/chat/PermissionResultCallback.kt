/*
 * On denial, ignores the denied permission list and calls showPermissionDenied for the owner's
 * fragment, passing a RefreshPlayerAction built from itself.
 */
package app.live.chat

class PermissionResultCallback(
    val owner: HandsUpObserver

) : (Array<out String>) -> Unit {

    override fun invoke(permissions: Array<out String>) {

        InteractLiveFragment.showPermissionDenied(
            owner.fragment,
            RefreshPlayerAction(this)
        )
    }

}
