package app.viewmodel.guide

class ShowMessageHandler(
    private val messageViewModel: LoadDataHandler
) : (String) -> Unit {
    override fun invoke(message: String) {
        // Loading is cleared before the message is posted, as on the error path.
        messageViewModel.dataViewModel.loading.postValue(false)
        messageViewModel.dataViewModel.message.postValue(message)
    }
}
