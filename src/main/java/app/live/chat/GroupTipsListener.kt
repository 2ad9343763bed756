/*
 * Singleton IM SDK group event listener that only logs the type of each group tips event at debug
 * level.
 */
package app.live.chat

import app.res.AppUtils
import com.tencent.imsdk.TIMGroupEventListener
import com.tencent.imsdk.TIMGroupTipsElem

object GroupTipsListener : TIMGroupEventListener {
    override fun onGroupTipsEvent(elem: TIMGroupTipsElem) {
        AppUtils.logDebug("chatfragment", "onGroupTipsEvent, type: ${elem.tipsType}")
    }
}
