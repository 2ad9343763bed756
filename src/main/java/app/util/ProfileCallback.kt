/*
 * Receives a user profile lookup result: on success it stores the profile, which may be null, in
 * the shared ref; on error it only logs, leaving the ref unchanged.
 */
package app.util

import app.res.AppUtils
import com.tencent.imsdk.TIMUserProfile
import com.tencent.imsdk.TIMValueCallBack
import kotlin.jvm.internal.Ref

class ProfileCallback(val profileRef: Ref.ObjectRef<TIMUserProfile?>) :
    TIMValueCallBack<TIMUserProfile> {
    override fun onError(i: Int, s: String?) {
        AppUtils.logError("chatfragment", "getSenderProfile erro code:$i msg:$s")
    }

    override fun onSuccess(timUserProfile: TIMUserProfile?) {
        profileRef.element = timUserProfile
    }
}
