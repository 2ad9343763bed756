/*
 * Once permissions are granted, calls handUp on the fragment of the given HandsUpObserver; the
 * granted array is ignored.
 */
package app.live.chat

class PermissionGrantedHandler(private val holder: HandsUpObserver) :
    Function1<Array<out String>, Unit> {
    override fun invoke(it: Array<out String>) {

        holder.fragment.handUp()
    }
}
