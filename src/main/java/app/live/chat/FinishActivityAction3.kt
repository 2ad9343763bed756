/*
 * Callback that finishes the fragment's host activity, and does nothing if the fragment is
 * detached.
 */
package app.live.chat

class FinishActivityAction3(private val fragment: InteractLiveFragment) : () -> Unit {

    override fun invoke() {
        fragment.activity?.finish()

    }

}
