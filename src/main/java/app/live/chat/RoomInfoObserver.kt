/*
 * Sets up chat the first time live room info arrives. It stores the info and IM group id on the
 * owner and requests the user's own info in that group. Only in the main process does it configure
 * the IM SDK. The chatLoaded flag turns later emissions into no-ops, so this runs once per owner.
 * Non-interactive live also initializes the IM manager and logs in, while interactive live skips
 * that step but still gets the same user config and listeners.
 */
package app.live.chat

import android.os.Environment
import androidx.lifecycle.Observer
import app.res.AppUtils
import com.renterio.study.app.K12Application
import com.renterio.study.data.dto.LiveTotalInfoDTO
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMSdkConfig
import com.tencent.imsdk.TIMUserConfig
import com.tencent.imsdk.ext.group.TIMGroupManagerExt
import com.tencent.imsdk.session.SessionWrapper

class RoomInfoObserver<T>(private val owner: LiveChatFragment) : Observer<T> {
    override fun onChanged(t: T?) {
        (t as LiveTotalInfoDTO?)?.let {
            if (!owner.chatLoaded) {
                owner.chatLoaded = true
                owner.liveInfo = it
                owner.groupId = it.imRoomId
                // A missing room id becomes an empty identifier for the self-info request.
                val identifier = it.imRoomId ?: ""
                AppUtils.log("chatfragment", "get getSelfRoleInfo")
                TIMGroupManagerExt.getInstance().getSelfInfo(identifier, SelfRoleInfoCallback())
                if (SessionWrapper.isMainProcess(K12Application.getInstance2())) {
                    val config =
                        TIMSdkConfig(it.sDkAppId.toInt())
                            .enableLogPrint(true)
                            .setLogLevel(3)
                            .setLogPath(
                                Environment.getExternalStorageDirectory()
                                    .path + "/imlog/"
                            )
                    if (!it.isInteractLive) {
                        TIMManager.getInstance().init(K12Application.getInstance2(), config)
                        owner.loginIm()
                    }

                    val timUserConfig = TIMUserConfig()
                        .setUserStatusListener(UserStatusListener())
                        .setConnectionListener(ConnectionListener())
                        .setGroupEventListener(GroupTipsListener)
                        .setRefreshListener(ConversationRefreshListener())
                    TIMManager.getInstance().setUserConfig(timUserConfig)
                    // After the config is installed, the status listener on the config the manager
                    // returns is replaced with UserStatusListener2, which has access to the owner.
                    TIMManager.getInstance().userConfig?.setUserStatusListener(
                        UserStatusListener2(owner)

                    )
                }
                AppUtils.log("chatfragment", "imRoomId:" + owner.groupId)
            }
        }
    }
}
