/*
 * Shows the login page that matches the selected tab index inside the account screen's container.
 * On 0 or 1 it reuses the fragment cached on the activity, or creates one sharing the activity's
 * viewModel. The chosen fragment goes into the shared onShow holder and is then swapped into
 * R.id.fl_container. Because onShow is a holder shared with the caller, any other value, or null,
 * leaves its earlier fragment there, and that fragment is committed again.
 */
package app.account

import androidx.lifecycle.Observer
import com.renterio.study.module.account.AccountActivity
import com.pijiang.edu.R
import kotlin.jvm.internal.Ref
import app.base.LoadingFragment

class AccountTabObserver<T>(
    private val activity: AccountActivity,
    private val onShow: Ref.ObjectRef<LoadingFragment?>
) : Observer<T> {
    override fun onChanged(t: T?) {
        when (t as? Int) {
            0 -> {
                // The fragment is built only once and kept on the activity, so switching tabs back
                // and forth re-adds the same instance.
                if (activity.loginPresenter == null) {
                    activity.loginPresenter =
                        LoginBySmsFragment().apply { viewModel = this@AccountTabObserver.activity.viewModel }
                }
                onShow.element = activity.loginPresenter
            }
            1 -> {
                if (activity.onboardingPresenter == null) {
                    activity.onboardingPresenter =
                        LoginByPwdFragment().apply { viewModel = this@AccountTabObserver.activity.viewModel }
                }
                onShow.element = activity.onboardingPresenter
            }
        }

        // Null only when no tab has been chosen yet, in which case no transaction is made.
        onShow.element?.let {
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, it)
                .commit()
        }
    }
}
