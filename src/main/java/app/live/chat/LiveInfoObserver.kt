/*
 * Copies observed live info into the interactive live fragment's room, SDK app id, user id,
 * signature, status and DTO fields, then branches on the live status. Both branches launch a
 * view-model coroutine that fetches the interactive class info for the stored class id. A living
 * status also shows the board container, sets onStageStatus to 1 and starts the interact
 * heartbeat. Any other status sets onStageStatus to 0. A null live info still appends the progress
 * message but changes nothing else.
 */
package app.live.chat

import androidx.lifecycle.Observer
import app.live.report.getInteractClassInfo
import app.res.AppUtils
import com.renterio.study.data.dto.LiveStatus
import com.renterio.study.data.dto.LiveTotalInfoDTO

class LiveInfoObserver(
    private val fragment: InteractLiveFragment
) : Observer<LiveTotalInfoDTO> {

    override fun onChanged(liveInfo: LiveTotalInfoDTO?) {
        fragment.appendMessage("1.成功得到liveInfo")
        liveInfo?.apply {
            fragment.classId = avRoomId
            AppUtils.logDebug("InteractLiveFragment", "liveInfoDTO.chatRoomDTO.imRoomId:${fragment.courseName}")
            AppUtils.logDebug("InteractLiveFragment", "avRoomId:${fragment.classId}")
            // The SDK app id is converted to Long and kept in roomId, while userSig is stored as
            // text in boardUserId.
            fragment.roomId = sDkAppId.toLong()
            fragment.userId = tencentUserId.toString()
            fragment.boardUserId = userSig.toString()
            AppUtils.logDebug("InteractLiveFragment", "userId:${fragment.userId}")
            // A fixed placeholder is logged here instead of the signature's value.
            AppUtils.logDebug("InteractLiveFragment", "userSig:***")
            AppUtils.logDebug("InteractLiveFragment", "sdkappId:${fragment.roomId}")
            fragment.liveType = liveStatus
            AppUtils.logDebug("InteractLiveFragment", "liveStatus:${fragment.liveType}")
            fragment.liveTotalInfo = this
            // Any status code other than LIVE_STATUS_LIVING's code takes this first branch.
            if (fragment.liveType != LiveStatus.LIVE_STATUS_LIVING.code) {
                //直播未开始
                //打开上课时间
                fragment.viewModel?.onStageStatus?.value = 0
                //获取老师信息
                val classId = fragment.classId
                // The class id was copied into a local just before, so later writes to the
                // fragment's field do not change the request.
                fragment.viewModel.launch {
                    getInteractClassInfo(
                        fragment.viewModel,
                        classId
                    )
                }

            } else {
                //开始直播,显示白板
                fragment.showBoardContainer()
                //获取老师信息
                //打开上课时间
                fragment.viewModel?.onStageStatus?.value = 1
                // This is the same snapshot as in the other branch, taken after the class id was
                // set from avRoomId.
                val classId = fragment.classId
                fragment.viewModel.launch {
                    getInteractClassInfo(
                        fragment.viewModel,
                        classId
                    )
                }

                // Only the living branch starts the heartbeat.
                AppUtils.logDebug("heartbeat", "startHeartBeat")
                //开始发送心跳包
                fragment.viewModel.startInteractHeartBeat()

            }
        }
    }

}
