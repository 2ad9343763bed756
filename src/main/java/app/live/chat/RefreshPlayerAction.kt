/*
 * Calls handUp on the fragment reached through the holder's owner when invoked.
 */
package app.live.chat

class RefreshPlayerAction(private val holder: PermissionResultCallback) :
    Function0<Unit> {
    override fun invoke() {
        holder.owner.fragment.handUp()
    }

}
