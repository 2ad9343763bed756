/*
 * Runs an SMS-code login when the login button is tapped. It hides the keyboard and requires the
 * terms checkbox. It then starts a spinner, which both login callbacks stop. After success it
 * opens nickname setup or the main screen and closes the hosting activity.
 */
package app.account

import android.view.View
import app.base.StudyBaseActivity
import app.res.AppUtils
import com.renterio.study.module.account.SetNickNameActivity
import com.renterio.study.module.main.MainActivity

class LoginClickListener(private val fragment: LoginBySmsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        //hide keyboard
        if (null != fragment.inputMethodManager) {
            fragment.inputMethodManager!!.hideSoftInputFromWindow(fragment.binding.etSms.windowToken, 0)
        }
        // This check comes before startLoading, so a refusal never leaves the button spinning.
        if (!fragment.viewModel.termsAgreed) {
            AppUtils.showToast(-1, "请同意服务条款")
            return
        }
        fragment.binding.tvLoginBtn.startLoading()
        // The first callback only stops the spinner; the second receives the login result and
        // picks the next screen.
        fragment.viewModel.loginByCode(
            true,
            fragment.binding.etAccount.text.toString(),
            fragment.binding.etSms.text.toString(),
            0,
            {
                fragment.binding.tvLoginBtn.stopLoading()
            },
            {
                fragment.binding.tvLoginBtn.stopLoading()
                val me = fragment.context
                val userInfo = it.userInfo
                if (me != null) {
                    // A missing userInfo goes to the main screen (step 0), not to nickname setup.
                    if (userInfo != null && !userInfo.isNickNameSet) {
                        SetNickNameActivity.start(me)
                    } else if (fragment.viewModel.step == 0) {
                        MainActivity.launch(me)
                    }
                    // The activity closes only when the context is a StudyBaseActivity.
                    if (me is StudyBaseActivity) {
                        me.finish()
                    }
                }
            })
    }
}
