/*
 * Takes the denied permission names, ignores them, and shows a one-button alert through the
 * fragment's child fragment manager under the tag permission.
 */
package app.learning.detail

import app.dialog.AlertDialogBuilder

class PermissionDeniedDialog(val fragment:LearningDetailFragment):kotlin.Function1<Array<out String>, kotlin.Unit>{
    override fun invoke(p1: Array<out String>) {
        AlertDialogBuilder(null).apply {
            title = "权限不足"
            message = "需要相机和录音权限才能正常使用互动直播,请前往设置中打开"
            positiveText = "知道了"
            // With no listener, the button only dismisses the alert.
            positiveListener = null
            gravity = 0
        }.show(fragment.childFragmentManager, "permission")
    }
}
