/*
 * Shows the tip view on the set-password screen while the password is visible, and hides it with
 * GONE, freeing its layout space, while hidden.
 */
package app.account

import android.view.View
import com.renterio.study.module.account.SetPassActivity
import com.renterio.study.widget.PwdEditLay

/**
 * 密码可见性监听器
 */
class PasswordVisibilityListener(
    private val activity: SetPassActivity
) : PwdEditLay.VisibilityListener {
    override fun onVisibilityChanged(isHidden: Boolean) {
        activity.binding.tvTip.visibility = if (isHidden) View.GONE else View.VISIBLE
    }
}
