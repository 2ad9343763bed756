/*
 * Maps each observed hands-up code to an effect on the interactive live fragment. Code 0 requests
 * microphone and camera permissions, with separate granted and denied handlers that each get this
 * observer. Code 1 resets the hands-up flipper to child 0, starts the pbv animation and stops the
 * other one. Code 2 shows child 2 and stops both animations. Null and any other code change
 * nothing.
 */
package app.live.chat

import android.Manifest
import androidx.lifecycle.Observer
import app.res.AppUtils

class HandsUpObserver(
    val fragment: InteractLiveFragment
) : Observer<Int> {

    override fun onChanged(handsUpAction: Int?) {
        AppUtils.logDebug("InteractLiveFragment", "handsupActionDTO:$handsUpAction")
        when (handsUpAction) {
            //举手
            0 -> {
                //监察是否有摄像头和录音权限
                fragment.requestPermissions(arrayOf(
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA
                ), onGranted = PermissionGrantedHandler(this@HandsUpObserver), onDenied = PermissionResultCallback(
                    owner = this@HandsUpObserver
                ))

            }
            //放下
            1 -> {
                // The check runs before the reset, so hand_down is uploaded only when the flipper
                // was not already on child 0, and a repeated 1 does not upload again.
                if (fragment.binding?.vfHandsup?.displayedChild != 0) {
                    fragment.uploadAction("hand_down", fragment.userId ?: "", fragment.classId)
                }
                fragment.binding?.vfHandsup?.displayedChild = 0
                fragment.binding?.pbv?.startAnimation()
                fragment.binding?.plvCanlel?.stopAnimation()

            }
            2 -> {
                fragment.binding?.vfHandsup?.displayedChild = 2
                fragment.binding?.pbv?.stopAnimation()

                fragment.binding?.plvCanlel?.stopAnimation()

            }
        }
    }

}
