/*
 * Finishes the activity of the owner's parent fragment when given false; true does nothing.
 */
package app.live.chat

import android.app.Activity

class FinishOnFalseAction(
    private val owner: NetworkFlowCheckAction
) : (Boolean) -> Unit {

    override fun invoke(useFlow: Boolean) {
        if (useFlow.not()) {
            owner.parentHolder.activity?.finish()

        }
    }

}
