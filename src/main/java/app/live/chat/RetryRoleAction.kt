/*
 * Cancels the fragment's countdown timer if there is one, then fetches user info again for
 * fragment.userId. Results go to RoleSuccessAction and RoleErrorCallback, and the method always
 * returns true.
 */
package app.live.chat

class RetryRoleAction(val owner: InteractLiveFragment.OpenUserDialogFactory) : () -> Boolean {
    override fun invoke(): Boolean {
        // Wrapper that cancels the timer and calls getRoleOfUser
        val fragment = owner.owner

        val timer = fragment.countDownTimer
        if (timer != null) timer.cancel()
        fragment.fetchUserInfo(
            fragment.userId,
            RoleSuccessAction(this),
            RoleErrorCallback(this)
        )
        return true
    }
}
