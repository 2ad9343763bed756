/*
 * On a declined invite, cancels the owning fragment's countdown timer and reports
 * "invite_declined" with its user id (empty if null) and its class id.
 */
package app.live.chat

class InviteDeclinedAction(private val factory: InteractLiveFragment.OpenUserDialogFactory) : () -> Unit {

    override fun invoke() {
        val interactLiveFragment = factory.owner
        interactLiveFragment.countDownTimer?.cancel()
        val teacherId = interactLiveFragment.userId ?: ""
        interactLiveFragment.uploadAction("invite_declined", teacherId, interactLiveFragment.classId)

    }

}
