/*
 * Passes the fetched user's id and nickname to sendOnStage, each null when the result is null.
 */
package app.live.chat

import com.renterio.study.data.dto.TicUserInfo

class RoleSuccessAction(private val retry: RetryRoleAction) : (TicUserInfo?) -> Unit {

    override fun invoke(result: TicUserInfo?) {
        retry.owner.owner.sendOnStage(result?.user_id, result?.nickname)
    }

}
