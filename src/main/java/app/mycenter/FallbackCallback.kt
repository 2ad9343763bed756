package app.mycenter

/**
 * Error callback that launches [MessageSyncCoroutine] on [viewModel].
 *
 * - Launches [MessageSyncCoroutine] with a value of 0
 */
internal class FallbackCallback(
    val viewModel: RedPacketViewModel,
    val courseId: Long
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // On any error, a sync is started with 0 in place of a received value; the error itself is
        // ignored.
        viewModel.launch { syncMessages(0, courseId) }
    }
}
