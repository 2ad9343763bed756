/*
 * Handles the join-class result from LiveData and sets up the live room on the fragment it was
 * built with. A nonzero error code only shows the error message. Otherwise it initialises the TIC
 * manager, registers the fragment and its listeners, builds the video chat layout, takes the TRTC
 * instance and logs in. It then may ask for camera and microphone auto-open through fetchUserInfo,
 * and applies the mute and invitation flags. Every object it creates is stored in fields of the
 * fragment.
 */
package app.live.chat

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import app.res.logDebug
import app.res.AppUtils
import unnamed.UnitThunk
import com.renterio.study.data.dto.LiveInteractiveJoinClassInfoDTO
import com.renterio.study.module.live.ui.VideoChatLay
import com.pijiang.edu.R
import com.tencent.tic.core.TICManager

class JoinClassObserver(val fragment: InteractLiveFragment) : Observer<LiveInteractiveJoinClassInfoDTO> {
    override fun onChanged(joinClassInfoDTO: LiveInteractiveJoinClassInfoDTO?) {

        // A null DTO does nothing, not even the progress message.
        joinClassInfoDTO?.let {
        fragment.appendMessage("3.成功joinClassInfo")
        val role = it.role
        val camera = it.history_camera
        val mic = it.history_mic
        val speaker = it.history_speaker
        val silence = it.history_silence
        val raiseHand = it.history_hand_up
        val beInvited = it.history_being_invited
        val code = it.error_code
        val msg = it.error_msg
        // Any nonzero error_code shows error_msg and skips all setup below, including login and
        // the auto-open requests.
        if(code!=0){
            AppUtils.showErrorMessage(msg)
        }else{
        //初始化IMSDK
        logDebug("InteractLiveFragment", "initSDK appid:${fragment.roomId?.toInt() ?: 0}")
        fragment.ticManager = TICManager.getInstance()
        // The app id passed to init is roomId converted with toInt; a null roomId gives 0.
        fragment.ticManager?.init(fragment.context, (fragment.roomId?.toInt() ?: 0))
        fragment.ticManager?.addEventListener(fragment)
        fragment.ticManager?.addIMMessageListener(fragment.messageListener)
        fragment.ticManager?.addIMStatusListener(fragment.imStatusListener)
        logDebug("InteractLiveFragment", "addInteractVideoView")

        val flListContainer =
            fragment.activity?.findViewById<FrameLayout>(R.id.fl_video_list_container)
        // The layout is built only when none exists yet, so a later emission reuses the old view
        // and its visibility is not recomputed.
        if(fragment.videoChatLay==null) {
            fragment.videoChatLay = View.inflate(fragment.activity, R.layout.layout_vcl, null) as VideoChatLay
            fragment.videoChatLay?.teacherId = fragment.subStreamUserId
            fragment.videoChatLay?.localId = fragment.userId
            fragment.videoChatLay?.viewModel = fragment.viewModel
            flListContainer?.addView(
                fragment.videoChatLay,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            )
            // The layout starts hidden. Only onStageStatus 1 shows it; 0, 2, null or any other
            // value leave it GONE.
            fragment.videoChatLay?.visibility = View.GONE

            when (fragment.viewModel.onStageStatus?.value) {
                0 -> {
                    logDebug("InteractLiveFragment", "class not start 2")
                    fragment.videoChatLay?.visibility = View.GONE
                }
                1 -> {
                    logDebug("InteractLiveFragment", "class up 2")
                    fragment.videoChatLay?.visibility = View.VISIBLE
                }
                2 -> {
                    logDebug("InteractLiveFragment", "class over 2")
                    fragment.videoChatLay?.visibility = View.GONE
                }
            }
        }

        //初始化TRTC
        fragment.trtcCloud = fragment.ticManager?.trtcClound
        logDebug("InteractLiveFragment", "sdkLogin")
        // The login result is handled by JoinLoginCallback, which gets the same fragment.
        fragment.ticManager?.login(fragment.userId, fragment.boardUserId, JoinLoginCallback(fragment))


        // netState 1 requests camera auto-open, built with action code 0 and FIRST_UNIT.
        // clientType 1 requests the microphone with code 1 and SECOND_UNIT. Both checks are
        // independent, so either, both or neither may run.
        if (fragment.netState == 1) {
            //自动打开摄像头
            logDebug("InteractLiveFragment", "auto_open_camera")
            fragment.fetchUserInfo(
                fragment.userId, AutoOpenAction(
                    0,
                    this
                ), UnitThunk.FIRST_UNIT
            )
        }

        if (fragment.clientType == 1) {
            //自动打开麦克风
            logDebug("InteractLiveFragment", "auto_open_mic")
            fragment.fetchUserInfo(
                fragment.userId, AutoOpenAction(
                    1,
                    this
                ), UnitThunk.SECOND_UNIT
            )
        }

        // Any value other than 1 leaves muteStatus as it was.
        if (silence == 1) fragment.viewModel.muteStatus?.value = 1 // 1 为禁言状态
        // A null userId is sent as an empty string.
        if (beInvited == 1) fragment.uploadAction("off_stage", fragment.userId?:"", fragment.classId)
    }
        }
    }
}
