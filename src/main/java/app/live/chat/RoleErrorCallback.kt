/*
 * Logs an error with the userId of the fragment reached through RetryRoleAction and its
 * OpenUserDialogFactory owner.
 */
package app.live.chat

import app.res.AppUtils
import app.util.StringFormat

class RoleErrorCallback(private val owner: RetryRoleAction) : () -> Unit {
    override fun invoke() {
        AppUtils.logError("InteractLiveFragment", StringFormat.newBuilder("getRoleOfUser onError userId:").append(owner.owner.owner.userId)
.toString())
    }
}
