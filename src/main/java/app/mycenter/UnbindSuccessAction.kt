/*
 * After a successful unbind, shows a success toast and reloads the user info through the owner
 * activity's view model.
 */
package app.mycenter

import app.res.AppUtils
import com.renterio.study.module.mycenter.MoreSettingActivity
import com.pijiang.edu.R

internal class UnbindSuccessAction(private val owner: MoreSettingLoadAction) : Function0<Unit> {
    override fun invoke() {
        AppUtils.showIconToast(R.drawable.toast_success, "解绑成功！")
        owner.activity.viewModel.loadUserInfo()
    }
}
