/*
 * Returns a fresh AlertDialogBuilder with a message, an inflated custom sub view and continue and
 * back buttons. The continue action gets the dialog factory, a confirmation flag and the sub view.
 * The back action gets the factory and the same flag.
 */
package app.live.chat

import android.view.View
import app.dialog.AlertDialogBuilder

import com.pijiang.edu.R
import kotlin.jvm.internal.Ref

// Builds the dialog that warns about watching over mobile data
class NetStateDialogFactory(val fragment: LiveClassFragment) : () -> AlertDialogBuilder {
    override fun invoke(): AlertDialogBuilder {
        // Ref holders let the button actions share the sub view and the flag with the dialog.
        val subView = Ref.ObjectRef<View>()
        subView.element = View.inflate(fragment.context, R.layout.netstate_sub_item, null)
        val confirmed = Ref.BooleanRef()
        // The flag starts unconfirmed each time a dialog is built.
        confirmed.element = false
        val dialog = AlertDialogBuilder(null)
        dialog.message = "当前未连接WIFI,使用手机流量观看可能会产生大量流量费用"
        val continueListener = FlowSwitchAction(this, confirmed, subView)
        dialog.positiveText = "继续观看"
        dialog.positiveListener = continueListener
        dialog.positiveTextColor = 0
        dialog.negativeText = "返回"
        dialog.title = null
        dialog.negativeTextColor = 0
        dialog.negativeListener = NetworkFlowCheckAction2(this, confirmed)
        // The same view object given to the continue action is shown in the dialog, so that action
        // can read its state.
        dialog.customView = subView.element
        return dialog
    }
}
