/*
 * Acts on whether the privacy terms were accepted. When they were not, it builds a
 * PrivacyDialogFragment whose confirm and cancel handlers are PrivacyAcceptAction instances tagged
 * 1 and 0 around this object, then adds it in a transaction under the tag "privacy". When they
 * were, it sets the application's privacyAgreed value to true and has the activity check the
 * network state.
 */
package app.launch

import com.renterio.study.app.K12Application
import com.renterio.study.module.welcome.WelcomeActivity
import unnamed.PrivacyAcceptAction

class PrivacyCheckAction(@JvmField val activity: WelcomeActivity) : (Boolean) -> Unit {
        override fun invoke(t: Boolean) {
            if (!t) {
                val negCallback = PrivacyAcceptAction(0, this)
                val posCallback = PrivacyAcceptAction(1, this)
                val dialog = PrivacyDialogFragment().apply {
                    onConfirm = posCallback
                    onCancel = negCallback
                }
                val fragmentManager = activity.supportFragmentManager
                // add the dialog only once
                if (!dialog.shown && fragmentManager != null && !dialog.isAdded) {
                    val transaction = fragmentManager.beginTransaction()
                    transaction.add(dialog, "privacy")
                    transaction.commit()
                    dialog.shown = true
                }
            } else {
                K12Application.getInstance().privacyAgreed.value = true
                activity.checkNetworkState()
            }
        }
    }
