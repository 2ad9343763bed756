/*
 * Reacts to observed class info by copying its settings, group ids and teacher id into the
 * interactive live fragment's fields, then launches a view-model coroutine to join the interactive
 * class. If the teacher id equals the user's own id, it shows a toast and finishes the activity
 * instead of joining.
 */
package app.live.chat

import androidx.lifecycle.Observer
import app.live.report.joinInteractClassInfoCoroutine
import app.res.AppUtils
import com.renterio.study.data.dto.LiveInteractiveClassInfoDTO

class ClassInfoObserver(
    private val fragment: InteractLiveFragment
) : Observer<LiveInteractiveClassInfoDTO> {


    override fun onChanged(classInfo: LiveInteractiveClassInfoDTO?) {
        // A null class info does nothing, not even the progress message.
        classInfo?.apply {
            fragment.appendMessage("2.成功得到classInfo")
            //获取设置的参数
            fragment.netState = settings?.auto_open_camera
            fragment.clientType = settings?.auto_open_mic
            //设置群名称
            fragment.courseName = chat_group_id
            fragment.userSig = cmd_group_id
            fragment.subStreamUserId = teacher_id

            //如果老师的id和自己的id相同,不允许进入
            if (fragment.subStreamUserId == fragment.userId) {
                AppUtils.showToast(-1, "您已是老师,不能进入互动教室")
                fragment.activity?.finish()
                // Returning here skips the logging and the join call.
                return
            }
            AppUtils.logDebug("InteractLiveFragment", "chatGroupId:${fragment.courseName}")
            AppUtils.logDebug("InteractLiveFragment", "cmdGroupId:$cmd_group_id")
            // A missing class id is sent as room 0.
            var room = fragment.classId ?: 0L
            fragment.viewModel.launch {
                fragment.viewModel.joinInteractClassInfoCoroutine(
                    room
                )
            }

        }
    }

}
