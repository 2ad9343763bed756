/*
 * When the stored use-mobile-data flag is false and a fragment manager exists, sets
 * classActiveFlag false and shows the shared network warning dialog.
 */
package app.live.chat

class NetFlowCallback(val fragment: LiveClassFragment) : (Boolean) -> Unit {
    override fun invoke(useFlow: Boolean) {
        if (!useFlow) {
            if (fragment.fragmentManager != null) {
                fragment.viewModel.classActiveFlag.value = false
                fragment.fragmentManager?.let { fragment.netStateDialog.show(it, "live") }
            }
        }
    }
}
