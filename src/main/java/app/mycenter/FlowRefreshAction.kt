package app.mycenter

internal class FlowRefreshAction(
    private val owner: FlowSwitchListener
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        // Calls the flow view with both flags set to false.
        owner.fragment.requireBinding().myFlow.b(false, false)
    }
}
