/*
 * Handles a looked-up user's info for a camera, mic or on-stage change during an interactive video
 * session. On open it adds the matching action to the video chat layout and, for the local user,
 * reports the action and marks the interaction active. On close it records the closed device and
 * ends the connection once the local user's other device is off too. Server actions are reported
 * only when the change belongs to the local user.
 */
package app.live.chat

import com.renterio.study.data.dto.TicUserInfo
import com.renterio.study.module.live.ui.VideoChatLay
import com.renterio.study.module.live.viewmodel.LiveViewModel
import kotlin.jvm.internal.Ref

class InteractVideoCallback(val host: InteractVideoInfoObserver<*>, val infoRef: Ref.ObjectRef<LiveViewModel.InteractVideoInfo>) :
    (TicUserInfo?) -> Unit {
    override fun invoke(info: TicUserInfo?) {
        val fragment = host.fragment
        // The element is read when the callback runs, so it sees whatever the ref holds at that
        // moment, not at construction.
        val videoInfo = infoRef.element
        // A null open flag counts as closed and takes the else branch.
        if (videoInfo.open ?: false) {
            // Type 0 opens the camera (action code 0), type 1 the mic (code 1) and type 2 puts the
            // user on stage; any other code does nothing here.
            when (videoInfo.type) {
                0 -> {
                    fragment.videoChatLay?.addUser(
                        VideoChatLay.UserAction(videoInfo.userId ?: "", info?.nickname, 0), fragment.trtcCloud)
                    if (fragment.userId == videoInfo.userId) {
                        fragment.uploadAction("camera_open", videoInfo.userId ?: "", fragment.classId)
                    }
                }
                1 -> {
                    fragment.videoChatLay?.addUser(
                        VideoChatLay.UserAction(videoInfo.userId ?: "", info?.nickname, 1), fragment.trtcCloud)
                    if (fragment.userId == videoInfo.userId) {
                        fragment.uploadAction("mic_open", videoInfo.userId ?: "", fragment.classId)
                    }
                }
                // On-stage uses the looked-up user's id and nickname, not videoInfo.userId, and
                // reports no action.
                2 -> fragment.sendOnStage(info?.user_id, info?.nickname)
            }
            // Runs for every type while open, including unlisted ones; it sets interactStatus to 2
            // and clears forbiddenFlag, and the !! throws if viewModel or forbiddenFlag is null.
            if (fragment.userId == videoInfo.userId) {
                fragment.viewModel?.interactStatus?.value = 2
                fragment.viewModel?.forbiddenFlag!!.value = false
            }
        } else {
            // While closing, only types 0 and 1 do anything; type 2 is ignored.
            when (videoInfo.type) {
                0 -> {
                    fragment.videoChatLay?.addUser(
                        VideoChatLay.UserAction(videoInfo.userId ?: "", info?.nickname, 2), fragment.trtcCloud)
                    // the connection ends once the own microphone is off as well
                    val micOpen = fragment.videoChatLay?.getUser(fragment.userId ?: "")?.openMic ?: false
                    // An unknown mic state, with no layout or no entry for the local user, counts
                    // as off, so endConnect runs.
                    if (!micOpen) {
                        fragment.endConnect()
                    }
                    if (fragment.userId == videoInfo.userId) {
                        fragment.uploadAction("camera_close", fragment.userId ?: "", fragment.classId)
                    }
                }
                1 -> {
                    fragment.videoChatLay?.addUser(
                        VideoChatLay.UserAction(videoInfo.userId ?: "", info?.nickname, 3), fragment.trtcCloud)
                    // the connection ends once the own camera is off as well
                    val cameraOpen = fragment.videoChatLay?.getUser(fragment.userId ?: "")?.openCamera ?: false

                    // As with the mic, an unknown camera state counts as off.
                    if (!cameraOpen) {
                        fragment.endConnect()
                    }
                    if (fragment.userId == videoInfo.userId) {
                        fragment.uploadAction("mic_close", fragment.userId ?: "", fragment.classId)
                    }
                }
            }
        }
    }
}
