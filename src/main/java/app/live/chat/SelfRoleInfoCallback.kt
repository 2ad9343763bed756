/*
 * Callback for the IM group self-info request; on failure it logs the error code and description
 * under the "chatfragment" tag.
 */
package app.live.chat

import com.tencent.imsdk.TIMValueCallBack
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo
import app.res.AppUtils
import app.res.log

class SelfRoleInfoCallback : TIMValueCallBack<TIMGroupSelfInfo> {
    override fun onSuccess(p0: TIMGroupSelfInfo?) {

    }

    override fun onError(code: Int, msg: String?) {
        "chatfragment".log("getSelfRoleInfo failed, code:$code|desc:$msg")
    }

}
