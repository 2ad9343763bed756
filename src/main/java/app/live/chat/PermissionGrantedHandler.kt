package app.live.chat

/**
 * Once the permissions are granted, raises the hand; the permission names passed in are ignored.
 */
class PermissionGrantedHandler(private val holder: HandsUpObserver) :
    Function1<Array<String>, Unit> {
    override fun invoke(it: Array<String>) {
        holder.fragment.handUp()
    }
}
