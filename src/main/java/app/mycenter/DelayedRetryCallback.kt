package app.mycenter

/**
 * Launches [MessageSyncCoroutine] on [viewModel] with the received value and [courseId].
 */
internal class DelayedRetryCallback(
    val viewModel: RedPacketViewModel,
    val courseId: Long
) : (Long) -> Unit {

    override fun invoke(value: Long) {
        // The received value and courseId are passed straight through, with null as the third
        // argument.
        viewModel.launch { syncMessages(value, courseId) }
    }
}
