/*
 * Whatever sheet item is clicked, calls sendMicCameraState with the target, the key, the shared
 * flag's value read at click time, and false.
 */
package app.live.chat

import app.live.overlay.ActionSheetDialog
import kotlin.jvm.internal.Ref

class LoadCallbackNoRetry(
    private val flag: Ref.BooleanRef,
    private val target: LiveChatFragment,
    trackId: String,
    private val key: String
) : ActionSheetDialog.OnItemClickListener {

    override fun onItemClick(i: Int) {
        LiveChatFragment.sendMicCameraState(
            target, key, flag.element, false
        )
    }

}
