package app.live.chat

import android.view.View
import android.widget.PopupWindow
import com.renterio.study.module.live.viewmodel.LiveViewModel
import com.pijiang.edu.R
import app.live.overlay.ActionSheetDialog
import kotlin.jvm.internal.Ref

/**
 * Builds the supervisor's mute action sheet for one chat user from the mute state fetched for that
 * user.
 */
class ForbiddenStateHandler(
    private val parent: ChatItemClickHandler,
    private val userId: String?,
    private val displayName: String?
) : (LiveViewModel.ForbiddenState?) -> Unit {

    override fun invoke(state: LiveViewModel.ForbiddenState?) {
        val fragment = parent.fragment
        // Fails fast if the state is null; the fetch is expected to always supply one.
        val muteState = state!!

        // Skips the sheet when the fragment is detached or has no group.
        if (fragment.context == null || fragment.groupId == null) {
            return
        }

        // Remaining mute time in ms; 180000 ms (3 minutes) separates a short mute from a
        // full-session mute. E.g. 60000 left counts as a short mute.
        val delta = muteState.shutUpUntil - System.currentTimeMillis()
        val hasDelta = delta > 0
        val isShortMute = hasDelta && delta <= 180000
        val isFullMute = hasDelta && delta > 180000

        val showShortItem = if (isShortMute) "取消短时禁言" else "短时禁言"
        // Uses delta alone here; it matches isFullMute because delta > 180000 is already positive.
        val showFullItem = if (delta > 180000) "取消整场禁言" else "整场禁言"

        // Mutable flag shared by both item callbacks; true while no mute is active
        val notMuted = Ref.BooleanRef()
        // Both item callbacks share this flag.
        notMuted.element = !isShortMute && !isFullMute

        // Build and show the ActionSheetDialog
        val ctx = fragment.context
        val builder = ActionSheetDialog(ctx!!)
        builder.build()
        // First item shows the user's nickname
        builder.addItem(displayName ?: "", NoOpIntListener())
        // Short mute item, hidden while a full mute is active
        if (!isFullMute) {
            // Only one mute type can be active, so the sheet offers cancelling the active type and
            // hides the other type.
            builder.addItem(showShortItem, LoadCallbackNoRetry(notMuted, fragment, displayName ?: "", userId ?: ""))
        }
        // Full mute item, hidden while a short mute is active
        if (!isShortMute) {
            builder.addItem(showFullItem, LoadCallbackWithRetry(notMuted, fragment, displayName ?: "", userId ?: ""))

        }

        builder.show()

        // PopupWindow is configured but never shown
        val popup = PopupWindow()
        popup.width = -2
        popup.height = -2
        popup.isOutsideTouchable = false
        popup.isFocusable = true
        popup.contentView = View.inflate(fragment.context, R.layout.cancel_speak_lay, null)
    }
}
