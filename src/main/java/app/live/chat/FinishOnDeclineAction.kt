/*
 * Boolean callback that finishes the host activity, reached through NetworkFlowCheckAction2, only
 * when it is given false.
 */
package app.live.chat

class FinishOnDeclineAction(private val networkFlowCheckAction2: NetworkFlowCheckAction2) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        if (!p1) {
            networkFlowCheckAction2.netStateDialogFactory.fragment.activity?.finish()

        }
    }

}
