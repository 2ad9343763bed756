/*
 * Reacts to user info in the fragment. It refreshes the profile view and reloads user data when a
 * logged-in user is missing or a visitor. When the user id changes, it rebinds the unread badge,
 * refreshes cached data and scrolls to the top.
 */
package app.mycenter

import androidx.lifecycle.Observer
import com.renterio.study.data.dto.UserInfoDTO
import com.renterio.study.widget.MessageIconView
import app.bootstrap.AppStore
import app.data.message.MessageCenterDbProvider

// Observer pattern: reacts to live data changes.
internal class UserInfoObserver2(
    private val fragment: MyCenterFragment,
) : Observer<UserInfoDTO> {
    override fun onChanged(item: UserInfoDTO) {
        fragment.updateProfileView()
        val userInfo = AppStore.userInfo
        if (userInfo == null || userInfo.isVisitor!!) {
            if (AppStore.isLoggedIn()) {
                fragment.loadUserData()
            }
        }

        // lastRefreshTime holds the last seen userId, so this block runs only when the user
        // changes; with no stored user the badge count is set to 0.
        if (fragment.lastRefreshTime != item.userId) {
            AppStore.userInfo?.let { info ->
                MessageCenterDbProvider.get().observeUnread(info.userId)?.let { countLiveData ->
                    countLiveData.observe(fragment.viewLifecycleOwner, MessageBadgeObserver)
                }
            } ?: MessageIconView.getMessageCount().setValue(0)

            fragment.viewModel.refreshUserDataFromCache(item.userId)
            fragment.requireBinding().svScrollView.smoothScrollTo(0, 0)
        }
        fragment.lastRefreshTime = item.userId

        MessageIconView.getMessageVisible().setValue(AppStore.isLoggedIn())
    }
}
