package app.mycenter

/**
 * Launches [MessageSyncCoroutine] on [viewModel] with the received value and [courseId].
 */
class DelayedRetryCallback(
    val viewModel: MyCenterViewModel,
    val courseId: Long
) : (Long) -> Unit {

    override fun invoke(value: Long) {
        // The received value and courseId are passed straight through, with null as the third
        // argument.
        viewModel.launch(MessageSyncCoroutine(value, courseId, null))
    }
}
