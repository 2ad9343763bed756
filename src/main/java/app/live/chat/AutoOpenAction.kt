/*
 * Adds the user to the fragment's video grid under the fragment's userId, or an empty id when that
 * is null. It then uploads camera_open for code 0 and mic_open for any other code.
 */
package app.live.chat

import com.renterio.study.data.dto.TicUserInfo
import com.renterio.study.module.live.ui.VideoChatLay

/**
 * Once the user's own role has come back, opens the user's camera (code 0) or microphone (code 1)
 * in the video grid, as the class settings ask on joining, and reports it.
 */
class AutoOpenAction(private val code: Int, private val observer: JoinClassObserver) : (TicUserInfo?) -> Unit {
    override fun invoke(info: TicUserInfo?) {
        val fragment = observer.fragment
        fragment.videoChatLay?.addUser(VideoChatLay.UserAction(fragment.userId ?: "", info?.nickname, code), fragment.trtcCloud)
        fragment.uploadAction(if (code == 0) "camera_open" else "mic_open", fragment.userId ?: "", fragment.classId)
    }
}
