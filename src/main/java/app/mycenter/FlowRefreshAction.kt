/*
 * Action that turns the fragment's myFlow switch off.
 */
package app.mycenter

internal class FlowRefreshAction(
    private val owner: FlowSwitchListener
) : Function0<kotlin.Unit> {
    override fun invoke() {
        owner.fragment.binding.myFlow.setSwitchChecked(false, false)
    }
}
