package app.mycenter

/**
 * Error callback that launches [MessageSyncCoroutine] on [viewModel].
 *
 * - Launches [MessageSyncCoroutine] with a value of 0
 */
class FallbackCallback(
    val viewModel: MyCenterViewModel,
    val courseId: Long
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // On any error, a sync is started with 0 in place of a received value; the error itself is
        // ignored.
        viewModel.launch(MessageSyncCoroutine(0, courseId, null))
    }
}
