/*
 * Handles the TIC login result for InteractLiveFragment. A failure logs the user id, code and
 * message, then marks the LiveActivity not initialized. A success joins the classroom with a
 * whiteboard setup and applies to join two groups, one named by userSig and one by courseName. It
 * then marks the activity initialized.
 */
package app.live.chat

import app.res.AppUtils
import app.util.StringFormat
import com.renterio.study.module.live.ui.LiveActivity
import com.tencent.imsdk.TIMGroupManager
import com.tencent.teduboard.TEduBoardController
import com.tencent.tic.core.TICClassroomOption
import com.tencent.tic.core.TICManager

class JoinLoginCallback(private val fragment: InteractLiveFragment) : TICManager.TICCallback<Any> {
    override fun onError(module: String?, code: Int, message: String?) {
        val sb = StringFormat.newBuilder("4.sdkLogin error ").append(fragment.userId).append(" code:").append(code).append(" errMsg:").append(message)
        fragment.appendMessage(sb.toString())
        StringFormat.appendAndLog(StringBuilder().append("登录失败:").append(fragment.userId).append(" code:").append(code).append(" errMsg:"), message, "InteractLiveFragment")

        val parent = fragment.liveActivity
        if (parent != null) {
            parent.initialized = false
        }
    }

    override fun onSuccess(data: Any?) {
        fragment.appendMessage("4.sdkLogin success")
        StringFormat.appendAndLog(StringBuilder().append("登录成功:"), fragment.userId, "InteractLiveFragment")

        // Join the classroom with a whiteboard configuration
        AppUtils.logInfo("InteractLiveFragment", "sdkJoinClassRoom")
        val localOption = TEduBoardController.TEduBoardInitParam()
        localOption.brushColor = TEduBoardController.TEduBoardColor(0, 255, 0, 255)
        localOption.smoothLevel = 0.0f

        val ticOption = TICClassroomOption()
        // classId must be a decimal string: "1024" gives 1024 and a null classId gives 0. A
        // non-numeric value throws NumberFormatException from toInt.
        ticOption.classId = (fragment.classId?.toInt() ?: 0)
        ticOption.boardCallback = fragment.boardCallback
        ticOption.boardInitPara = localOption
        ticOption.compatSaas = false

        AppUtils.logInfo("InteractLiveFragment", if (fragment.ticManager == null) "ticManager is null" else "ticManager is not null")

        // A null ticManager skips the classroom join without error, and the log line above records
        // which case happened.
        fragment.ticManager?.joinClassroom(ticOption, JoinClassroomCallback(fragment))

        // The userSig value is passed as the group id here; nothing is joined when it is null.
        fragment.userSig?.let { cmd ->
            TIMGroupManager.getInstance().applyJoinGroup(cmd, "join interact room", JoinCmdGroupCallback(fragment))
        }

        val chatGroup = fragment.courseName
        if (chatGroup != null) {
            TIMGroupManager.getInstance().applyJoinGroup(chatGroup, "join interact room", GroupJoinCallback(chatGroup, fragment))
        }

        // The flag is set as soon as the join requests are issued, before any of their callbacks
        // report back.
        fragment.liveActivity?.initialized = true
    }
}
