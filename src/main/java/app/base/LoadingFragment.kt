package app.base

import androidx.fragment.app.Fragment

/**
 * Base of the app's fragments: loads its data in [initData] and shows the host screen's loading dialog.
 */
abstract class LoadingFragment : Fragment() {

    open fun initData() {}

    fun showLoading(show: Boolean) {
        val host = activity as? StudyBaseActivity ?: return
        if (show) host.showLoading() else host.hideLoading()
    }
}
